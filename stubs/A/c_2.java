// Stand-in for the unknown library runnable holder (callback = c, its two arguments = d and e), read by kind 13 of the copy in app/notes/DispatchRunnable.java.
package A;

public class c_2 {
    public Object c;
    public Object d;
    public Object e;
}
