// Stand-in for the close action that Room's CloseBarrier is built with, read by kind 7 of the copy in app/storage/DatabaseHelperAdapter.kt.
package c;

public class v_2 {
}
