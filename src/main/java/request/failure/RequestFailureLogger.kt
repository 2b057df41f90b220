/*
 * Logs a Failure through Kermit, with a severity and text prefix chosen by its subtype. HTTP,
 * serialization and unknown failures log at Error, while network, unauthorized and cancelled
 * failures log at Warn. Each branch checks the configured minimum severity first, so the text is
 * only built when it will be written. In every branch the tag is empty and the caller's message
 * ends the text.
 */
package request.failure

import de.torledex.planetwild.api.model.error.Cancelled
import de.torledex.planetwild.api.model.error.Failure
import de.torledex.planetwild.api.model.error.HttpFailure
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.error.SerializationError
import de.torledex.planetwild.api.model.error.Unauthorized
import de.torledex.planetwild.api.model.error.UnknownError

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

fun Failure.logFailure(message: String) {
    when (this) {
        is HttpFailure -> {
            val logger = Logger
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                // For example, statusCode 404 with message "load feed" logs "API failure
                // (statusCode = 404): load feed".
                logger.log(severity, "", null, "API failure (statusCode = $statusCode): $message")
            }
        }

        is SerializationError -> {
            val logger = Logger
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                // The cause is passed as the throwable argument and also summed up in the text.
                // qualifiedName is null for anonymous or local classes and then prints as "null".
                val cause = this.cause
                logger.log(
                    severity,
                    "",
                    cause,
                    "Serialization failure (${cause::class.qualifiedName}: ${cause.message}): $message"
                )
            }
        }

        is NetworkError -> {
            val logger = Logger
            // Warn is below Error, so a minimum severity of Error hides network, unauthorized and
            // cancelled failures.
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", null, "Network failure: $message")
            }
        }

        is Unauthorized -> {
            val logger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", null, "Unauthorized: $message")
            }
        }

        is Cancelled -> {
            val logger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                // Cancelled is logged with the text "Request cancelled".
                logger.log(severity, "", null, "Request cancelled: $message")
            }
        }

        is UnknownError -> {
            val logger = Logger
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                val cause = this.cause
                logger.log(
                    severity,
                    "",
                    cause,
                    "Unknown failure (${cause::class.qualifiedName}: ${cause.message}): $message"
                )
            }
        }
    }
}
