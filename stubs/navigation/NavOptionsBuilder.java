// Stand-in for navigation's NavOptionsBuilder (its private anim builder = a, popUpToId = d, saveState = e), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java.
package navigation;

public class NavOptionsBuilder {
    public final anim.AnimationSpec a = new anim.AnimationSpec();
    public int d;
    public boolean e;
}
