// Stand-in for kotlin-stdlib's CoroutineContext.Key, read by the copies in app/context/CombinedContext.kt and NavUtils.kt.
package app.context;

public interface h_2 {
}
