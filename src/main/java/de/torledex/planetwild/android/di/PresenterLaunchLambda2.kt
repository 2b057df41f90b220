/*
 * Turns a factory into an initializer for a retained entry. It casts the argument to
 * RetainedEntry, builds the presenter from it, launches a coroutine block for that presenter in
 * the entry's coroutine scope, and returns the presenter. The kind only selects which block runs:
 * 0 the About one, 1 ChangeMembership, 2 NameAttribution and any other value WaitingHall.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import launch.ScopeLauncher
import retained.RetainedEntry

// Creates the presenter for a retained entry and starts it in the entry's coroutine scope
class PresenterLaunchLambda2(
            val factory: (Any?) -> Any?,
            val kind: Int) : (Any?) -> Any {

        override operator fun invoke(p1: Any?): Any =
            when (kind) {
    0 -> { val entry = p1 as RetainedEntry
              // If the factory result is not a Presenter, the cast throws before anything is
              // launched.
              val presenter = factory(entry) as Presenter
              // The launched block receives the same presenter instance that this branch returns,
              // so the caller and the coroutine share it.
              ScopeLauncher.launch(entry.coroutineScope(), null, null,
                `NavigationComponent$provideAboutNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null), 3)
              presenter
            }
    1 -> { val entry = p1 as RetainedEntry
              val presenter = factory(entry) as Presenter
              ScopeLauncher.launch(entry.coroutineScope(), null, null,
                `NavigationComponent$provideChangeMembershipNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null), 3)
              presenter
            }
    2 -> { val entry = p1 as RetainedEntry
              val presenter = factory(entry) as Presenter
              ScopeLauncher.launch(entry.coroutineScope(), null, null,
                `NavigationComponent$provideNameAttributionNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null), 3)
              presenter
            }
    else -> { val entry = p1 as RetainedEntry
              val presenter = factory(entry) as Presenter
              ScopeLauncher.launch(entry.coroutineScope(), null, null,
                `NavigationComponent$provideWaitingHallNavGraphEntry$1$1$invoke$$inlined$presenter$1$1`(presenter, null), 3)
              presenter
            }
  }
}
