/*
 * Creates asynchronous Handlers for a Looper, whose messages are not held back by synchronization
 * barriers. At class initialization it also tries to build a HandlerContext on the main looper.
 */
package app.runtime

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    val ZERO = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-looper dispatcher eagerly; a failure yields null
        val mainDispatcher: MainDispatcher? = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        // API 28 and later expose the static Handler.createAsync, reached here by reflection;
        // earlier versions use the constructor whose last argument marks the handler async.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        else {
            // Falls back to a plain Handler when the hidden async constructor is missing
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }

    }
}
