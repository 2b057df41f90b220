/*
 * Creates a presenter from a retained context, starts one coroutine for it in that context's scope
 * and returns the presenter to the caller.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import retain.RetainedContext

/**
 * Builds the presenter and launches its coroutine in the retained context's scope.
 */
class PresenterEntryAction(
    val factory: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val context = receiver as RetainedContext
        val presenter = factory.invoke(context) as Presenter
        // With EmptyCoroutineContext and DEFAULT start, the coroutine is scheduled at once in the
        // scope and is cancelled when that scope is cancelled.
        context.coroutineScope().launch(
            EmptyCoroutineContext, CoroutineStart.DEFAULT,
            `NavigationComponent$provideNotificationsNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null)
        )
        return presenter
    }
}
