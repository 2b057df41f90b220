package app.model

/**
 * Build number and version of the platform.
 */
data class PlatformInfo(
    val buildNumber: Int = 2080000,
    val version: String = "2.8.0"
)
