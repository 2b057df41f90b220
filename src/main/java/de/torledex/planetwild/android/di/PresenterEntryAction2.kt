/*
 * Each variant casts the received value to a retained context, builds the presenter from the
 * factory, launches one coroutine for it in that context's scope and returns the presenter. The
 * variants differ only in the coroutine body they launch: payment update, sign-up or survey
 * origin. The factory must return a presenter for the chosen destination, because the coroutine
 * body is bound to it.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import retain.RetainedContext

/**
 * Builds a presenter and launches its coroutine in the retained context's
 * scope; [variant] selects the destination.
 */
class PresenterEntryAction2(
    val factory: (Any?) -> Any?,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        // Variant 0 is payment update and 1 is sign-up; every other value takes the survey origin
        // body.
        return when (variant) {
            0 -> {
                val context = receiver as RetainedContext
                val presenter = factory.invoke(context) as Presenter
                // The coroutine is scheduled at once and is tied to the retained scope, not to
                // this call, so it keeps running after the presenter is returned.
                context.coroutineScope().launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    `NavigationComponent$providePaymentUpdateNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null)
                )
                presenter
            }
            1 -> {
                val context = receiver as RetainedContext
                val presenter = factory.invoke(context) as Presenter
                context.coroutineScope().launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    `NavigationComponent$provideSignUpNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null)
                )
                presenter
            }
            else -> {
                val context = receiver as RetainedContext
                val presenter = factory.invoke(context) as Presenter
                context.coroutineScope().launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    `NavigationComponent$provideSurveyOriginMoreNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null)
                )
                presenter
            }
        }
    }
}
