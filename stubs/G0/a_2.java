// Stand-in for sqlite's SQLiteConnection as Room's DriverWrapper opens it, read by kind 4 of the copy in app/storage/DatabaseHelperAdapter.kt.
package G0;

public interface a_2 extends androidx.sqlite.SQLiteConnection {
}
