// Stand-in for kotlin-stdlib's Ref.ObjectRef (element = b), read by kind 8 of the copy in app/notes/DispatchRunnable.java.
package x2;

public class q_2 {
    public Object b;
}
