package de.torledex.planetwild.android

/**
 * The build's constants that the code reads. No Sentry DSN is set in this build, so Sentry sends
 * nothing.
 */
object BuildConfig {
    const val SENTRY_DSN: String = ""
    const val SENTRY_RELEASE: String = "de.torledex.planetwild@2.8.0+2080000"
}
