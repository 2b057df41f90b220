/*
 * Given a RetainedEntry, asks creator for the presenter, casts it to AnyPresenter, launches a
 * coroutine holding that presenter in the entry's scope and returns the presenter without waiting
 * for the coroutine. which 0 uses the authentication entry's coroutine body and any other value
 * the community-vote-intro one. Passing anything but a RetainedEntry, or a creator result that is
 * not an AnyPresenter, throws ClassCastException.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import retention.RetainedEntry

class NavEntryPresenterLauncher(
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
                    `NavigationComponent$provideAuthenticationNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(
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
                    `NavigationComponent$provideCommunityVoteIntroNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(
                        presenter,
                        null,
                    ),
                )
                return presenter
            }
        }
    }
}
