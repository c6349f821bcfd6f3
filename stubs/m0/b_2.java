// Stand-in for lifecycle's CreationExtras, read by cases 20, 25 and 26 of the copy in app/notes/ProjectionFunction.java.
package m0;

public class b_2 {
}
