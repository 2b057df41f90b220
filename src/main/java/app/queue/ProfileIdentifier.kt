/*
 * Two kinds of profile key, each compared and hashed only by its single string. Equal strings of
 * the same subclass match in sets and maps, while a token and an identifier with the same text
 * stay distinct.
 */
package app.queue

/**
 * Identifies a profile either by its identifier or by a registered push token.
 */
sealed class ProfileIdentifier {
    class RegisteredPushToken(val token: String) : ProfileIdentifier() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RegisteredPushToken) {
                return false
            }
            return this.token == other.token
        }

        /**
         * The prefix keeps the two kinds apart in text, so token abc gives
         * registered_push_token_abc.
         */
        override fun toString(): String {
            return "registered_push_token_" + this.token
        }

        override fun hashCode(): Int {
            return this.token.hashCode()
        }
    }

    class IdentifiedProfile(val identifier: String) : ProfileIdentifier() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is IdentifiedProfile) {
                return false
            }
            return this.identifier == other.identifier
        }

        override fun toString(): String {
            return "identified_profile_" + this.identifier
        }

        override fun hashCode(): Int {
            return this.identifier.hashCode()
        }
    }
}
