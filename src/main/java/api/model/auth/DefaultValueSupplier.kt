/*
 * Returns a value chosen by the integer kind when invoked as a no-argument function; kinds 2, 3
 * and anything outside 0 to 5 yield Unit.
 */
package api.model.auth

import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsInstagram
import functional.DefaultValue
import model.feed.FeedItem
import java.util.Collections

class DefaultValueSupplier(
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AuthSessionStatusResponse.TemporaryBackendFailure.serializer()
            1 -> FeedItem.FeedItemUnknown.serializer()
            2 -> Unit
            3 -> Unit
            // Each call shuffles a fresh copy of the entries, so the order differs between
            // invocations.
            4 -> SurveyOriginMoreOptionsInstagram.entries.toMutableList().also { Collections.shuffle(it) }
            5 -> DefaultValue()
            else -> Unit
        }
    }
}
