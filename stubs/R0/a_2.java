// Stand-in for material's AnimationUtils (lerp(int, int, float) = c), read by kind 2 of the copy in app/view/AnimatorUpdateDispatcher.kt.
package R0;

public final class a_2 {
    public static int c(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
