// Stand-in for customview's AbsSavedState.EMPTY_STATE subclass, read by the copy in view/state/ViewSavedState.java.
package view.state;

public final class EmptyState extends ViewSavedState {
}
