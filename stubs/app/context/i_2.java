// Stand-in for kotlin-stdlib's CoroutineContext (get = z, fold = G, plus = r, minusKey = o), read by the copies in app/context/CombinedContext.kt and NavUtils.kt.
package app.context;

public interface i_2 {
    g_2 z(h_2 key);

    Object G(Object initial, w2.p_2 operation);

    /**
     * Plus has no default body.
     */
    i_2 r(i_2 context);

    i_2 o(h_2 key);
}
