// Stand-in for navigation's NavBackStackEntry (destination = c, arguments = i), read by kind 9 of the copy in app/mainthread/CaseDispatcher.java.
package navigation;

public class NavBackStackEntry {
    public NavDestination c;
    public args.ArgumentHolder i = new args.ArgumentHolder();
}
