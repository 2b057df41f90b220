/*
 * Forwards Ktor client log messages to Kermit at Verbose severity, with an empty tag and no
 * throwable, and skips them when the minimum severity is higher.
 */
package request.failure

import co.touchlab.kermit.Logger as KermitLogger

import co.touchlab.kermit.Severity

import io.ktor.client.plugins.logging.Logger

class KtorLogger : Logger {
    override fun log(message: String) {
        val logger = KermitLogger
        val severity = Severity.Verbose
        if (logger.config.minSeverity <= severity) {
            logger.log(severity, "", null, message)
        }
    }
}
