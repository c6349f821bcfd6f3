// Stand-in for appcompat's package-private ActionModeCallbackWrapperV9 fade-out listener, read by the ActionModeCallbackWrapperV9 copy in app/util/MultiHolder.java.
package delegate;

/**
 * Overrides nothing, unlike appcompat's listener, which hides the action mode view when the fade
 * ends.
 */
public final class FadeOutListener extends androidx.core.view.ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public FadeOutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
