// Stand-in for kotlinx-coroutines' CoroutineDispatcher, read by the copy of intercepted() in app/context/NavUtils.kt.
package H2;

public abstract class s_2 implements app.context.e_2 {
}
