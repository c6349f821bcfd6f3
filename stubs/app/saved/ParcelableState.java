// Stand-in for fragment's package-private FragmentManagerState (mActive, mAdded, mBackStack, mBackStackIndex, mPrimaryNavActiveWho, mBackStackStateKeys, mBackStackStates, mLaunchedFragments under the names the copy gives them), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.saved;

import java.util.ArrayList;

/**
 * Not Parcelable here, unlike fragment's FragmentManagerState, which has a CREATOR.
 */
public final class ParcelableState {
    public ArrayList<String> startColors;
    public ArrayList<String> endColors;
    public ParcelableAction[] transitionActions;
    public int transitionStyle;
    public String defaultTransitionColor;
    public ArrayList<String> selectedTransitionStepKeys;
    public ArrayList<ParcelableStep> transitionSteps;
    public ArrayList<ParcelableItem> transitionStepItems;
}
