/*
 * Base for main-thread dispatchers that also implement Delay, giving them a readable toString and
 * requiring an immediate variant of the same type.
 */
package app.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcher: MainCoroutineDispatcher(), Delay{
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext,
    ): DisposableHandle {
        // Delegates to Delay's own default timeout scheduling.
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)

    }

    override fun toString(): String {
        return if (this === Dispatchers.Main) "Dispatchers.Main" else {
            val s = try {
                if (this === Dispatchers.Main.immediate)
                    "Dispatchers.Main.immediate" else null
            } catch (e: UnsupportedOperationException) {
                // Immediate dispatcher is not supported by this version of Main dispatcher.
                null
            }
            // A dispatcher that is neither Dispatchers.Main nor its immediate variant prints as
            // its class name and identity hash in hex, for example HandlerContext@1b6d3586.
            s ?: javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(this))
        }
    }

    abstract override val immediate: MainDispatcher
}
