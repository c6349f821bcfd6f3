// Stand-in for kotlin-stdlib's ContinuationInterceptor.Key (the key object = b), read by the copy of intercepted() in app/context/NavUtils.kt.
package app.context;

public final class d_2 implements h_2 {
    public static final d_2 b = new d_2();
}
