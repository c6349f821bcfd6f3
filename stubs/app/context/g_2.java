// Stand-in for kotlin-stdlib's CoroutineContext.Element, read by the copies in app/context/CombinedContext.kt and NavUtils.kt.
package app.context;

public interface g_2 extends i_2 {
    h_2 getKey();
}
