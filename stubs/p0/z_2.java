// Stand-in for navigation's NavGraph (findNode = g, its start destination holder = h with id = a_3), read by cases 22, 27 and 28 of the copy in app/notes/ProjectionFunction.java.
package p0;

public class z_2 extends x_2 {
    public final StartDestination h = new StartDestination();

    /**
     * Always null; NavGraph.findNode looks the id up among its nodes.
     */
    public x_2 g(int id) {
        return null;
    }

    public static class StartDestination {
        public int a_3;
    }
}
