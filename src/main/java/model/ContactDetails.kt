package model

/**
 * The app and device facts that a help mail carries, in the order the mail templates place them.
 */
data class ContactDetails(
    val versionName: String,
    val osVersion: String,
    val device: String,
    val manufacturer: String,
)
