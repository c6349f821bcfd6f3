// Stand-in for kotlin-stdlib's Function0 (invoke = a), read by kind 8 of the copy in app/notes/DispatchRunnable.java.
package w2;

public interface a_2 {
    Object a();
}
