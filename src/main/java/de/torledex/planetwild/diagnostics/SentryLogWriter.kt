/*
 * Forwards Kermit log calls to Sentry. Each message at Info or above becomes a breadcrumb, and
 * messages at Error or above are also captured as events that carry any throwable.
 */
package de.torledex.planetwild.diagnostics

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.Message

class SentryLogWriter : LogWriter() {
    val minSeverity: Severity = Severity.Info
    val minEventSeverity: Severity = Severity.Error

    init {
        // Events are also recorded as breadcrumbs, so the event threshold may not sit below the
        // logging threshold.
        require(minSeverity <= minEventSeverity) {
            "minSeverity ($minSeverity) cannot be greater than minEventSeverity ($minEventSeverity)"
        }
    }

    override fun isLoggable(
        tag: String,
        severity: Severity,
    ) = severity >= minSeverity

    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?,
    ) {
        // A call with neither text nor a throwable is dropped, while an empty message that has a
        // throwable still goes through.
        if (message.isEmpty() && throwable == null) return
        Sentry.addBreadcrumb(
            Breadcrumb().apply {
                this.category = "Kermit"
                this.level = severity.toSentryLevel()
                this.message = message
            },
        )
        // For example, Warn gives only a breadcrumb, while Error and Assert also send an event.
        if (severity >= minEventSeverity) {
            Sentry.captureEvent(
                SentryEvent().apply {
                    this.logger = "Kermit"
                    this.level = severity.toSentryLevel()
                    this.message =
                        Message().apply {
                            this.message = message
                        }
                    if (throwable != null) this.throwable = throwable
                },
            )
        }
    }
}
