// Stand-in for a library SavedState holding one int (guess: ActionMenuPresenter.SavedState; kind 20), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.widget;

public final class IntParcelable {
    public int value;
}
