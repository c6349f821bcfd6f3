// Stand-in for a closeable (AutoCloseable), read by the copy of closeFinally() in app/context/NavUtils.kt.
package G0;

public interface c_2 {
    void close();
}
