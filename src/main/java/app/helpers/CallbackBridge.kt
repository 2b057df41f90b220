package app.helpers

import G0.E_2
import G0.b_2
import io.sentry.F0_2
import java.util.concurrent.atomic.AtomicReference

/**
 * Uses its two held objects to dispatch player events, to report an FCM token result, or to store
 * the user and contexts of a Sentry scope.
 */
class CallbackBridge(val weakContext: Any?, val intentFilter: Any?) :
    A0.m_2.b_2<Any?>, V2.c_2<String>, F0_2 {

    /**
     * Both held objects must be AtomicReferences. The user goes into the first and the contexts
     * into the second.
     */
    override fun c(scope: io.sentry.K_2) {
        scope.y().let { user ->
            (weakContext as AtomicReference<Any?>).set(user)
        }
        scope.j().let { contexts ->
            (intentFilter as AtomicReference<Any?>).set(contexts)
        }
    }

    /**
     * The parameter shadows the property. this.weakContext is the held object.
     */
    override fun a(weakContext: Any?, listener: androidx.media3.common.n_2?) {
        (weakContext as b_2).g(this.intentFilter as androidx.media3.common.Player?, b_2.b_3(listener, (this.weakContext as E_2).m))
    }

    override fun b(task: V2.g_2<String>) {
        val helper = weakContext as L4.a_2
        val onResult = this.intentFilter as (String?) -> Unit
        val logger = helper.a
        // onResult is called exactly once either way, with null on failure.
        if (task.l()) {
            val token = task.h() as String?
            logger.b("got current FCM token: $token")
            onResult(token)
        } else {
            logger.b("got current FCM token: null")
            // Falls back to a fixed text when the task has no exception or message.
            logger.a(task.g()?.message ?: "error while getting FCM token")
            onResult(null)
        }
    }
}
