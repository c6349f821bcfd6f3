// Stand-in for core's WrappedDrawable interface, read by the drawable helper clearColorFilterRecursive in app/text/edit/TextCompat.java.
package app.drawable;

/**
 * No getWrappedDrawable here.
 */
public interface WrappedDrawableHost {
}
