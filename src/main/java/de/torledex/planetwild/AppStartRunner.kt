package de.torledex.planetwild

import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.cio.AndroidCioService
import de.torledex.planetwild.diagnostics.SentryDiagnosticsService
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.oneoff.OneOffExecutor
import de.torledex.planetwild.update.UpdateService
import environment.isDebugEnvironment
import io.customer.messagingpush.config.PushClickBehavior
import io.customer.sdk.util.CioLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Heavy/long-running startup work.
 */
class AppStartRunner(
    private val scope: CoroutineScope,
    private val diagnostics: SentryDiagnosticsService,
    private val cioConfig: AndroidCioService,
    private val updateChecker: UpdateService,
    private val startupTask: AppInstallationIdInitializer,
    private val analyticsInitializer: AnalyticsInitializer,
    private val oneOffTasks: OneOffExecutor,
    private val emojiLibrary: EmojiLibrary,
) {
    /**
     * Builder setup runs synchronously on the caller's thread; only the work in scope.launch below
     * is deferred.
     */
    operator fun invoke() {
        val cioBuilder = io.customer.sdk.a_2.a_3(
            cioConfig.credentials.siteId,
            cioConfig.credentials.apiKey,
            O4.a_2.b_2.b,
            cioConfig.application
        )
        cioBuilder.j = when {
            // Verbose logging only in debug environments; every other environment logs nothing.
            isDebugEnvironment(cioConfig.environment) -> CioLogLevel.INFO
            else -> CioLogLevel.NONE
        }
        cioBuilder.c = O4.a_2.a_3.b
        cioBuilder.m = 5.0
        cioBuilder.h = true
        // Push module, registered under its module name
        cioBuilder.i.put(
            "MessagingPushFCM",
            io.customer.messagingpush.b_2(
                io.customer.messagingpush.a_2(cioConfig.pushCallback, PushClickBehavior.ACTIVITY_PREVENT_RESTART)
            )
        )
        // Called last so every field and module set above is in place first.
        cioBuilder.a()

        // Steps run in order; if a sequential step throws, the steps after it never run.
        scope.launch {
            diagnostics.init()

            startupTask.initInstallationId()

            analyticsInitializer.initialize()

            launch {
                emojiLibrary.init()
            }

            // Long-running tasks
            launch {
                diagnostics.continuouslyUpdate()
            }

            launch {
                cioConfig.continuouslyUpdate()
            }

            // Runs after the loops are launched so it does not wait on them; one-off tasks start
            // only once sync returns.
            updateChecker.sync()

            // Once/for a while tasks
            oneOffTasks.start()
        }
    }
}
