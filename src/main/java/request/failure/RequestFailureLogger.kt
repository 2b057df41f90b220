package request.failure

import co.touchlab.kermit.Logger as Log2

import network.NetworkError
import network.NetworkFailure
import network.RequestFailure
import network.UnauthorizedFailure
import network.ApiFailure
import network.SerializationFailure
import network.UnknownFailure

import co.touchlab.kermit.Severity

/**
 * Logs at Error for API, serialization and unknown failures, and at Warn for the rest.
 */
fun RequestFailure.logFailure(message: String) {
    when (this) {
        is ApiFailure -> {
            val logger = Log2
            val severity = Severity.Error
            // Checks severity first so the message string is built only when it will be logged.
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", "API failure (statusCode = $statusCode): $message", null)
            }
        }

        is SerializationFailure -> {
            val logger = Log2
            val severity = Severity.Error
            // Includes the cause's class and message in the text and passes the cause so its stack
            // trace is logged.
            if (logger.config.minSeverity <= severity) {
                val cause = this.cause
                logger.log(
                    severity,
                    "",
                    "Serialization failure (${cause::class.qualifiedName}: ${cause.message}): $message",
                    cause
                )
            }
        }

        is NetworkFailure -> {
            val logger = Log2
            // Logged only as a warning.
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", "Network failure: $message", null)
            }
        }

        is UnauthorizedFailure -> {
            val logger = Log2
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", "Unauthorized: $message", null)
            }
        }

        is NetworkError -> {
            val logger = Log2
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                // NetworkError is logged with the text "Request cancelled".
                logger.log(severity, "", "Request cancelled: $message", null)
            }
        }

        is UnknownFailure -> {
            val logger = Log2
            val severity = Severity.Error
            // Same format as serialization failures, with the cause attached.
            if (logger.config.minSeverity <= severity) {
                val cause = this.cause
                logger.log(
                    severity,
                    "",
                    "Unknown failure (${cause::class.qualifiedName}: ${cause.message}): $message",
                    cause
                )
            }
        }
    }
}
