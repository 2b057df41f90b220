/*
 * Starts the diagnostics backend once at startup and keeps its installation context current. init
 * reads the boolean preference first and, if it is set, runs initializeSentry on the main
 * dispatcher. continuouslyUpdate pushes each new user and installation ID pair to
 * setInstallationContext, and subclasses supply both hooks.
 */
package de.torledex.planetwild.diagnostics

import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

abstract class DiagnosticsService(
    val privacySettings: BooleanPreference,
    val preferences: StringPreferenceWithDefault,
    val database: UserRepository,
) {
    // keeps the installation context in sync with the current user and installation id;
    // never returns normally
    suspend fun continuouslyUpdate(): Nothing {
        // combine waits until both flows have emitted, then emits again on every change;
        // distinctUntilChanged drops a pair equal to the previous one, so the context is not reset
        // needlessly.
        combine(
            database.observeAllUsers(),
            preferences.asFlow(),
            ::Pair,
        ).distinctUntilChanged().collect { (user, installationId) ->
            setInstallationContext(user, installationId)
        }
        // Reached only if both source flows complete, and the throw keeps the Nothing return type
        // valid.
        throw IllegalStateException("We return Nothing so callers won't accidentally execute anything after this.")
    }

    abstract fun initializeSentry()

    // initializes Sentry on the main thread if crash reporting is enabled
    suspend fun init() {
        // The preference is read before the dispatcher switch, so only the init call itself runs
        // on Main.
        val enabled = privacySettings.get()
        withContext(Dispatchers.Main) {
            if (enabled) {
                initializeSentry()
            }
        }
    }

    abstract fun setInstallationContext(
        user: User?,
        installationId: String,
    )
}
