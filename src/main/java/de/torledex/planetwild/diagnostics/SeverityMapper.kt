/*
 * Maps each Kermit severity to a Sentry level: Verbose and Debug both become DEBUG, and Assert
 * becomes FATAL.
 */
package de.torledex.planetwild.diagnostics

import co.touchlab.kermit.Severity
import io.sentry.SentryLevel

fun Severity.toSentryLevel() =
    when (this) {
        Severity.Verbose -> SentryLevel.DEBUG
        Severity.Debug -> SentryLevel.DEBUG
        Severity.Info -> SentryLevel.INFO
        Severity.Warn -> SentryLevel.WARNING
        Severity.Error -> SentryLevel.ERROR
        Severity.Assert -> SentryLevel.FATAL
    }
