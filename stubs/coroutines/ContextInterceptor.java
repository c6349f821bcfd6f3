// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler as the copy in app/mainthread/ThreadPreHandlerDispatcher.java implements it (no handleException there).
package coroutines;

public interface ContextInterceptor {
}
