// Stand-in for navigation's NavDestination parent lambda (kind 21) and start-destination lambda (kind 22), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java (the tree's app/notes/ProjectionFunction.java holds the same lambdas for p0.x_2).
package notes;

import kotlin.jvm.functions.Function1;

import navigation.NavDestination;

public final class CaseFunction implements Function1<Object, Object> {
    public final int kind;

    public CaseFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 22 always gives null here, not the graph's start destination.
     */
    public Object invoke(Object value) {
        return kind == 21 ? ((NavDestination) value).d : null;
    }
}
