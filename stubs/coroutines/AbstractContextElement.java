// Stand-in for kotlin-stdlib's AbstractCoroutineContextElement, read by the copy in app/mainthread/ThreadPreHandlerDispatcher.java.
package coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractContextElement extends AbstractCoroutineContextElement {
    public AbstractContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }
}
