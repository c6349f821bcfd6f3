// Stand-in for navigation's AnimBuilder (enter, exit), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java.
package anim;

public class AnimationSpec {
    /**
     * Default 0, not -1.
     */
    public int enter;
    public int exit;
}
