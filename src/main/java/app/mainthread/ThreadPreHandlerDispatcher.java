/*
 * Only on API 26 and 27, it looks up the static Thread method getUncaughtExceptionPreHandler by
 * reflection the first time it is needed and caches the result. Each exception passed in is then
 * handed to the handler that method returns. On other API levels the call does nothing.
 */
package app.mainthread;

import android.os.Build;

import concurrent.ExceptionHandler;

import coroutines.AbstractContextElement;
import coroutines.ContextInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Coroutine context element that forwards uncaught exceptions to the current thread's uncaught
 * exception pre-handler on API 26 and 27.
 */
public final class ThreadPreHandlerDispatcher extends AbstractContextElement
        implements ContextInterceptor {

    /**
     * Holds this while the lookup has not run, and afterwards the Method found or null. It is
     * volatile so a lookup done on one thread is seen by others; a race only repeats the lookup.
     */
    private volatile Object preHandler = this; // Uninitialized.

    public ThreadPreHandlerDispatcher() {
        super(ExceptionHandler.KEY);
    }

    public final void dispatchUncaught(final Throwable exception) throws InvocationTargetException, IllegalAccessException {
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object preHandler = this.preHandler;
            Method method;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod(
                            "getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not both public and static is treated as absent, since it
                    // is invoked with a null receiver.
                    if (!Modifier.isPublic(method.getModifiers())
                            || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable e) {
                    // Any failure during the lookup caches null, so the reflection is never
                    // attempted again.
                    method = null;
                }
                this.preHandler = method;
            }
            Object handlerObject = method != null ? method.invoke(null, new Object[0]) : null;
            // A return value that is not an UncaughtExceptionHandler, including null, is skipped.
            Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) (handlerObject instanceof Thread.UncaughtExceptionHandler ? handlerObject : null);
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }

    }
}
