// Stand-in for appcompat's ActionMode, read by the ActionModeCallbackWrapperV9 copy in app/util/MultiHolder.java.
package actionmode;

/**
 * Has none of ActionMode's methods.
 */
public class ActionModeRef {
}
