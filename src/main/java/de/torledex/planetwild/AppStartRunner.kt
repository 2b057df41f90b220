/*
 * Builds the Customer.io client synchronously on the calling thread, then runs the rest of startup
 * in one coroutine on the injected scope: diagnostics, installation id and analytics in order,
 * with emoji loading and two continuous updaters as child coroutines beside the update sync and
 * one-off tasks.
 */
package de.torledex.planetwild

import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.cio.AndroidCioService
import de.torledex.planetwild.diagnostics.SentryDiagnosticsService
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.oneoff.OneOffExecutor
import de.torledex.planetwild.update.UpdateService
import de.torledex.planetwild.model.platform.AppEnvironment
import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.PushClickBehavior
import io.customer.sdk.CioLogLevel
import io.customer.sdk.CustomerIO
import io.customer.sdk.Region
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
     * Each call builds another client and launches another set of coroutines.
     */
    operator fun invoke() {
        val cioBuilder = CustomerIO.Builder(
            cioConfig.credentials.siteId,
            cioConfig.credentials.apiKey,
            Region.US,
            cioConfig.application
        )
        // Only the Debug environment gets INFO logging; every other environment logs NONE.
        cioBuilder.logLevel = when {
            cioConfig.environment == AppEnvironment.Debug -> CioLogLevel.INFO
            else -> CioLogLevel.NONE
        }
        // Push module, registered under its module name
        cioBuilder.modules.put(
            ModuleMessagingPushFCM.MODULE_NAME,
            ModuleMessagingPushFCM(
                MessagingPushModuleConfig(cioConfig.pushCallback, PushClickBehavior.ACTIVITY_PREVENT_RESTART)
            )
        )
        // Completes before the coroutine is launched, so the client exists before any launched
        // work runs.
        cioBuilder.build()

        scope.launch {
            diagnostics.init()

            startupTask.initInstallationId()

            analyticsInitializer.initialize()

            // Children run concurrently, and the parent job completes only after they finish;
            // launching them first keeps the long-running updaters from blocking the sync.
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

            // Runs after the three children are launched; one-off tasks start only once this
            // returns.
            updateChecker.sync()

            // Once/for a while tasks
            oneOffTasks.start()
        }
    }
}
