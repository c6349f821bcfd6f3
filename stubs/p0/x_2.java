// Stand-in for navigation's NavDestination (parent = d, its id holder = c with id = a), read by cases 21, 22, 27, 28 and the default case of the copy in app/notes/ProjectionFunction.java.
package p0;

public class x_2 {
    public z_2 d;
    public final Ids c = new Ids();

    public static class Ids {
        public int a;
    }
}
