// Stand-in for navigation's NavController (its private impl = b), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java.
package navigation;

public class NavController {
    public navstate.NavigationState b;
}
