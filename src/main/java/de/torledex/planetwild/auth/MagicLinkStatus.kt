package de.torledex.planetwild.auth

/**
 * State of the magic-link handoff back into the app.
 *
 *   Idle    → nothing in progress.
 *   Loading → handoff in progress.
 *   Done    → finished; carries the name to greet the user with.
 *   Error   → failed (reason tells which).
 */
sealed class MagicLinkStatus {
    data object Idle : MagicLinkStatus()
    data object Loading : MagicLinkStatus()
    data class Done(val greetingName: String) : MagicLinkStatus()

    /**
     * @param reason Why the handoff failed.
     */
    data class Error(val reason: Reason = Reason.Generic) : MagicLinkStatus() {
        /**
         * An Error built without arguments reports Generic, so a reason is passed only when the
         * e-mail app is known to be at fault.
         */
        enum class Reason {
            /** The link was not handled properly by the e-mail app. */
            EmailAppIssue,
            /** Any other failure. */
            Generic,
        }
    }
}
