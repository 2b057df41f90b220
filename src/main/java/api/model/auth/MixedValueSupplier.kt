/*
 * Returns a value chosen by kind when invoked as a no-argument function; only kinds 0, 1 and 8
 * produce something other than Unit.
 */
package api.model.auth

import de.torledex.planetwild.api.mock.MockConfig
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsFacebook
import java.util.Collections

class MixedValueSupplier(
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AuthSessionStatusResponse.ValidationPending.serializer()
            1 -> MockConfig(0)
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            // Each call shuffles a new copy of the entries, leaving the enum's own order
            // untouched.
            8 -> SurveyOriginMoreOptionsFacebook.entries.toMutableList().also { Collections.shuffle(it) }
            else -> Unit
        }
    }
}
