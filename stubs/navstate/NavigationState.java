// Stand-in for navigation's internal NavControllerImpl (getGraph, getCurrentDestination), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java.
package navstate;

import navigation.NavDestination;

public class NavigationState {
    public NavDestination graph;
    public NavDestination currentDestination;

    public NavDestination getGraph() {
        return graph;
    }

    public NavDestination getCurrentDestination() {
        return currentDestination;
    }
}
