/*
 * Callback used by navigation setup. For indices 0 to 3, it builds a presenter from a navigation
 * entry, starts that presenter's work in the entry's scope and returns the presenter to the
 * caller. Any other index tears down a bound service client instead. The captured value's type
 * changes with the index, either a factory function or a BoundServiceClient, so the index and the
 * captured object must match or a cast fails.
 */
package de.torledex.planetwild.android.di

import async.ScopeLaunchers
import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import co.touchlab.kermit.Logger
import navigation.NavigationEntry
import service.BoundServiceClient

/**
 * Cases 0-3 create a presenter with the captured factory and launch its work in the entry's
 * scope; the last case releases the captured client's service binding.
 */
class NavGraphPresenterLauncher(
    val captured: Any?,
    val index: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (index) {
        0 -> {
            val entry = o as NavigationEntry
            val presenter = (captured as Function1<Any?, Any?>).invoke(entry) as Presenter
            // The launched work object wraps this same presenter, so the work that starts here
            // belongs to the instance that is returned.
            ScopeLaunchers.launch(
                entry.scope, null, null,
                `NavigationComponent$provideGiftNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null), 3,
            )
            presenter
        }
        1 -> {
            val entry = o as NavigationEntry
            val presenter = (captured as Function1<Any?, Any?>).invoke(entry) as Presenter
            ScopeLaunchers.launch(
                entry.scope, null, null,
                `NavigationComponent$providePaysheetNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null), 3,
            )
            presenter
        }
        2 -> {
            val entry = o as NavigationEntry
            val presenter = (captured as Function1<Any?, Any?>).invoke(entry) as Presenter
            ScopeLaunchers.launch(
                entry.scope, null, null,
                `NavigationComponent$provideReferralCodeNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null), 3,
            )
            presenter
        }
        3 -> {
            val entry = o as NavigationEntry
            val presenter = (captured as Function1<Any?, Any?>).invoke(entry) as Presenter
            ScopeLaunchers.launch(
                entry.scope, null, null,
                `NavigationComponent$provideUpdatesNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null), 3,
            )
            presenter
        }
        else -> {
            // Every index outside 0 to 3 reaches this branch, not just a single value.
            val client = captured as BoundServiceClient
            client.state = 3
            // Unbinding happens only while a connection is held, and the connection is then
            // cleared, so a repeated call skips unbindService. The service reference is dropped in
            // either case.
            if (client.connection != null) {
                Logger.d("Unbinding from service.")
                client.context.unbindService(client.connection!!)
                client.connection = null
            }
            client.service = null
            Unit
        }
    }
}
