/*
 * Channels a notification can be sent through: push or email.
 */
package de.torledex.planetwild.model.notification

enum class CommunicationChannel {
    Push,
    Email;
}
