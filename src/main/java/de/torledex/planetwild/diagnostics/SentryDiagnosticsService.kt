/*
 * Implements the diagnostics hooks with the Sentry Android SDK. initializeSentry routes Kermit
 * logging through a SentryLogWriter and configures the SDK from the build config and app
 * environment. setInstallationContext tags the Sentry user with the installation ID and, when
 * present, the analytics ID. The log writer list is fixed at construction from the environment.
 */
package de.torledex.planetwild.diagnostics

import android.content.Context
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.platformLogWriter
import de.torledex.planetwild.android.BuildConfig
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User as SentryUser

class SentryDiagnosticsService(
    privacySettings: BooleanPreference,
    preferences: StringPreferenceWithDefault,
    database: UserRepository,
    val environment: AppEnvironment,
    val context: Context,
) : DiagnosticsService(privacySettings, preferences, database) {
    /**
     * Release keeps no platform log writer, so there log output reaches only Sentry; every other
     * environment also writes to the platform log.
     */
    val logWriters: List<LogWriter> =
        if (environment == AppEnvironment.Release) {
            listOf()
        } else {
            listOf(platformLogWriter())
        }

    override fun initializeSentry() {
        // A repeated call returns here, so the writers are not replaced again and the SDK is not
        // set up twice.
        if (Sentry.isEnabled()) {
            return
        }
        // replace the logger's writers with the configured ones plus Sentry
        val writers = logWriters + SentryLogWriter()
        Logger.setLogWriters(writers)
        SentryAndroid.init(context) { options ->
            if (environment == AppEnvironment.Release) {
                // Only Release takes its DSN from the build config.
                options.dsn = BuildConfig.SENTRY_DSN
            }
            options.environment = environment.name
            options.release = BuildConfig.SENTRY_RELEASE
            // Null sample rates leave tracing and profiling turned off.
            options.tracesSampleRate = null
            options.profilesSampleRate = null
            // Replay records every session in which an error occurs and, on average, one in twenty
            // of the rest.
            options.sessionReplay.onErrorSampleRate = 1.0
            options.sessionReplay.sessionSampleRate = 0.05
        }
    }

    // attaches the installation ID and analytics ID to every Sentry issue
    override fun setInstallationContext(
        user: User?,
        installationId: String,
    ) {
        // A null user or a null analyticsId gives a map holding only the installation ID.
        val analyticsId = user?.analyticsId
        Sentry.setUser(
            SentryUser().apply {
                this.data = buildMap {
                    put("Installation ID", installationId)
                    if (analyticsId != null) {
                        put("Analytics ID", analyticsId)
                    }
                }
            },
        )
    }
}
