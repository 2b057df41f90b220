package de.torledex.planetwild.diagnostics

import K1.f
import K1.g_2
import K1.h_2
import android.content.Context
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import de.torledex.planetwild.store.User as SentryUser

class SentryDiagnosticsService(
    privacySettings: BooleanPreference,
    preferences: StringPreferenceWithDefault,
    database: UserRepository,
    val environment: AppEnvironment,
    val context: Context,
) : DiagnosticsService(privacySettings, preferences, database) {
    val logWriters: List<f> =
        if (environment == AppEnvironment.Release) {
            listOf()
        } else {
            listOf(g_2())
        }

    override fun initializeSentry() {
        // Returns early if Sentry is already running, so a repeated call changes neither writers
        // nor options.
        if (Sentry.isEnabled()) {
            return
        }
        // replace the logger's writers with the configured ones plus Sentry
        val writers = logWriters + SentryLogWriter()
        val config = h_2.c.a
        // Assigned under config's monitor, excluding other code that synchronizes on the same
        // object.
        synchronized(config) {
            config.b = writers
        }
        SentryAndroid.init(context) { options ->
            if (environment == AppEnvironment.Release) {
                // Only release builds set a DSN; other environments keep the default.
                options.dsn = BuildConfig.SENTRY_DSN
            }
            options.environment = environment.name
            options.release = BuildConfig.SENTRY_RELEASE
            options.tracesSampleRate = null
            options.profilesSampleRate = null
            // Replay records every session that hits an error, plus 0.05 of all sessions, about 1
            // in 20.
            options.experimental.sessionReplay.onErrorSampleRate = 1.0
            options.experimental.sessionReplay.sessionSampleRate = 0.05
        }
    }

    // attaches the installation ID and analytics ID to every Sentry issue
    override fun setInstallationContext(
        user: User?,
        installationId: String,
    ) {
        val analyticsId = user?.analyticsId
        Sentry.setUser(
            SentryUser().apply {
                // With no user or no analyticsId, the Analytics ID key is left out rather than set
                // to null.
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
