/*
 * Creates a presenter for a retained navigation entry and starts a coroutine for it: the argument
 * is cast to RetainedEntry and passed to creator, and the result is cast to AnyPresenter. A
 * coroutine built with that presenter is launched in the entry's scope, so it is cancelled along
 * with that scope, and the presenter is returned without waiting for it. which 0 picks the
 * change-name coroutine body, any other value the magic-link one.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import retention.RetainedEntry

class ChangeNameMagicLinkLauncher(
    val creator: (Any?) -> Any?,
    val which: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (which) {
            0 -> {
                val retainedEntry = o as RetainedEntry
                val presenter = creator(retainedEntry) as Presenter
                retainedEntry.scope().launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    `NavigationComponent$provideChangeNameNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(
                        presenter,
                        null,
                    ),
                )
                return presenter
            }
            else -> {
                val retainedEntry = o as RetainedEntry
                val presenter = creator(retainedEntry) as Presenter
                retainedEntry.scope().launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    `NavigationComponent$provideMagicLinkNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(
                        presenter,
                        null,
                    ),
                )
                return presenter
            }
        }
    }
}
