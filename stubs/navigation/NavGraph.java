// Stand-in for navigation's NavGraph (companion leftover = i), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java.
package navigation;

public class NavGraph extends NavDestination {
    public static int i;
}
