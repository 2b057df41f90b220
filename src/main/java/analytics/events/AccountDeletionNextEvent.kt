/*
 * Reports the Next step of the account deletion modal, with choice set to dismiss when dismiss is
 * true and to continue otherwise.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class AccountDeletionNextEvent(dismiss: Boolean) : AnalyticsEvent() {

    override val name = "Settings - Account - Deletion Modal - Next"
    override val properties = mapOf("choice" to if (dismiss) "dismiss" else "continue")
}
