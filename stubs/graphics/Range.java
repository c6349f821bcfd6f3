// Stand-in for core's Insets (left, top, right, bottom), read by the insets-listener and BoundsCompat.toString copies in app/util/MultiHolder.java.
package graphics;

public class Range {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
