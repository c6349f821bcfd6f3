// Stand-in for kotlin-stdlib's EmptyCoroutineContext (INSTANCE = b), read by the copies in app/context/CombinedContext.kt and NavUtils.kt.
package app.context;

public final class j implements i_2 {
    public static final j b = new j();

    public g_2 z(h_2 key) {
        return null;
    }

    public Object G(Object initial, w2.p_2 operation) {
        return initial;
    }

    public i_2 r(i_2 context) {
        return context;
    }

    public i_2 o(h_2 key) {
        return this;
    }
}
