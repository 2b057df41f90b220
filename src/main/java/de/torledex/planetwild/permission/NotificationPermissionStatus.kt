package de.torledex.planetwild.permission

/**
 * The notification permission as the checker sees it each time the main activity resumes.
 */
enum class NotificationPermissionStatus {
    PermissionGranted,
    PermissionDenied,
    Undetermined,
}
