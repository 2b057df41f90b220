/*
 * Presents the account settings screen, filling the name and email from the stored user and
 * reacting to screen events with navigation, analytics and a staged logout. start() runs the user
 * stream and event handling side by side inside one coroutineScope, so it suspends as long as
 * either keeps running. The status field moves from Idle to LogoutConfirmationPending on a logout
 * tap, back to Idle on cancel, and through Idle to Loading on confirm.
 */
package de.torledex.planetwild.settings

import analytics.events.DeleteAccountOrLinkedInEvent
import analytics.events.LogOutTappedEvent
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.user.SessionService
import de.torledex.planetwild.user.registerUserRoutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AccountPresenter(
    private val store: UserRepository,
    private val navDispatcher: NavigationDispatcher,
    private val userSession: SessionService,
    private val analytics: RudderAnalytics,
) : Presenter<AccountPresenter.Model, AccountPresenter.Event>(
    initialModel = Model(status = LogoutState.Idle)
) {

    sealed class Event {
        data object OnUpClicked : Event()
        data object OnNameClicked : Event()
        data object OnLogoutClicked : Event()
        data object OnLogoutConfirmed : Event()
        data object OnDeleteAccountClicked : Event()
        data object OnLogoutCancelled : Event()
    }

    data class Model(
        val name: String = "",
        val email: String = "",
        val status: LogoutState = LogoutState.Idle,
        )

    override suspend fun start() {
        coroutineScope {

            launch {
                // Null emissions are dropped, so the previous name and email stay shown; the copy
                // starts from the current state, so status is carried along unchanged.
                store.observeAllUsers()
                    .filterNotNull()
                    .map { u ->
                        state.value.copy(
                            name = "${u.firstName ?: ""} ${u.lastName ?: ""}".trim(),
                            email = u.email,
                        )
                    }
                    .collect { m ->
                        updateModel{
                            m
                        }
                    }
            }

            collectEvents {
                when (it) {
                    Event.OnUpClicked -> navDispatcher.navigateHome()

                    Event.OnNameClicked -> navDispatcher.navigate(NavDestination.ChangeName)

                    Event.OnDeleteAccountClicked -> {
                        // The analytics event is recorded before navigating away.
                        analytics.trackEvent(DeleteAccountOrLinkedInEvent(1))
                        navDispatcher.navigate(NavDestination.DeleteAccount)
                    }

                    Event.OnLogoutCancelled -> {
                        updateModel {
                            copy(status = LogoutState.Idle)
                        }
                    }

                    // This only asks for confirmation; sign-out waits for OnLogoutConfirmed, and
                    // cancelling returns to Idle.
                    Event.OnLogoutClicked -> {
                        analytics.trackEvent(LogOutTappedEvent())
                        updateModel {
                            copy(status = LogoutState.LogoutConfirmationPending)
                        }
                    }

                    Event.OnLogoutConfirmed -> {
                        // The confirmation sheet closes first, then the loading state shows.
                        updateModel {
                            copy(status = LogoutState.Idle)
                        }

                        // delay with a plain number counts in milliseconds.
                        delay(150)
                        updateModel {
                            copy(status = LogoutState.Loading)
                        }

                        val minVisible = 0.7.seconds

                        // Sign out, but keep the scope alive for at least minVisible.
                        coroutineScope {
                            // The inner scope returns only when both this delay and signOut
                            // finish, so Loading lasts max(0.7 s, sign-out time): a 0.2 s sign-out
                            // still ends at 0.7 s, and a 1.5 s one ends at 1.5 s. If signOut
                            // throws, the scope cancels the delay and rethrows, so the next line
                            // is skipped.
                            launch { delay(minVisible) }
                            userSession.signOut(requestSignOut = true)
                        }
                        // Reached only after sign-out completes, with status still Loading, since
                        // nothing resets it here.
                        registerUserRoutes(navDispatcher)
                    }
                }
            }
        }
    }
}
