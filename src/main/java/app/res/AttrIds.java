/*
 * Holds two fixed int arrays that the static initializer fills once when the class loads.
 */
package app.res;

public abstract class AttrIds {
    public static final int[] layoutAttrs;

    public static final int[] styleableAttrs;

    static {
        layoutAttrs = new int[] { 2130969239, 2130969699 };
        styleableAttrs = new int[] { 16842931, 2130969252, 2130969253, 2130969254, 2130969303, 2130969313, 2130969314 };
    }
}
