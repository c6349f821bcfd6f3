// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler (its Key = KEY), read by the copy in app/mainthread/ThreadPreHandlerDispatcher.java.
package concurrent;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface ExceptionHandler {
    CoroutineContext.Key<CoroutineExceptionHandler> KEY = CoroutineExceptionHandler.Key;
}
