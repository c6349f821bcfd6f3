// Stand-in for kotlin-stdlib's Continuation, read by the copy of intercepted() in app/context/NavUtils.kt.
package app.context;

/**
 * No members, unlike Continuation.
 */
public interface c_2 {
}
