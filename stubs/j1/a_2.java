// Stand-in for material's DrawerLayoutUtils (its private DEFAULT_SCRIM_ALPHA = a), read by kind 2 of the copy in app/view/AnimatorUpdateDispatcher.kt.
package j1;

public final class a_2 {
    public static int a = 153;
}
