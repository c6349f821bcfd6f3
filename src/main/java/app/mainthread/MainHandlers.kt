/*
 * Builds Handlers whose messages are asynchronous, so they are not held back by synchronization
 * barriers on their looper. When the companion is first loaded, its init tries this for the main
 * looper. createHandler uses the public factory on API 28 and up and a hidden constructor below
 * it. It falls back to a plain handler when that constructor is absent.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainHandlers {

    companion object {

        init {
            val mainTarget: FocusTarget? = try {
                FocusTarget(createHandler(Looper.getMainLooper()), false)
            } catch (_: Throwable) {
                null
            }
        }

        /**
         * Creates an asynchronous handler for the given looper through reflection.
         */
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                val method =
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                // createAsync is static, so the receiver passed to invoke is null.
                return method.invoke(null, looper) as Handler
            }
            // Below API 28 the hidden async constructor is used when present
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            } catch (e: NoSuchMethodException) {
                // With no async constructor, messages from this handler stay synchronous.
                return Handler(looper)
            }
            // The arguments are no callback and true for asynchronous messages.
            return constructor.newInstance(looper, null, true)
        }
        /**
         * Volatile, so a write to this field is visible to all threads.
         */
        @Volatile
        private var choreographer: Choreographer? = null
    }
}
