/*
 * Provides a coroutine exception handler that, on devices below API 28, passes each exception to a
 * thread pre-handler found by reflection, and otherwise does nothing.
 */
package app.runtime

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GlobalExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
	CoroutineExceptionHandler {
	@Volatile
	private var _preHandler: Any? = this // uninitialized marker

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// Before API 28, forward to the thread's uncaught exception pre-handler when the platform exposes one
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			_preHandler.let { preHandler ->
				val getPreHandler = if (preHandler != this) preHandler as Method? else {
					val getPreHandler = runCatching {
						Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
							.takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
					}.getOrNull()
					_preHandler = getPreHandler
					getPreHandler
				}
				val ueh = getPreHandler
					?.invoke(null) as? Thread.UncaughtExceptionHandler
				ueh?.uncaughtException(Thread.currentThread(), exception)
			}
		}
	}
}
