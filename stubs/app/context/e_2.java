// Stand-in for kotlin-stdlib's ContinuationInterceptor, read by the copy of intercepted() in app/context/NavUtils.kt.
package app.context;

/**
 * Lacks interceptContinuation.
 */
public interface e_2 extends g_2 {
}
