/*
 * Pairs a notification preference status with the emoji, heading and subheading shown for it.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.model.notification.NotificationPreferencesStatus

data class PushOptionWithResources(
    val status: NotificationPreferencesStatus,
    val emoji: String,
    val heading: String,
    val subheading: String,
)
