/*
 * Packs several unrelated one-argument callbacks into one function class, chosen by the integer
 * given at construction. Each branch casts its argument to the type it expects, so a wrong type
 * throws ClassCastException.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.attribution.NameAttributionPresenter
import de.torledex.planetwild.attribution.ScreenState
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import picker.ProfileData

/** Single-argument callbacks shared by several screens; [kind] selects which one runs. */
class ScreenInvokeAdapter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only checks that the argument is a String, then returns Unit.
                o as String
                Unit
            }
            // Returns a copy with status set to Idle, keeping all other fields.
            1 -> (o as NameAttributionPresenter.Model).copy(status = ScreenState.Idle)
            2 -> {
                o as AboutPresenter.Model
                // The input is ignored after the cast, and the result is always a fresh
                // Model(false).
                AboutPresenter.Model(false)
            }
            3 -> {
                // Branches 3 to 5 differ only in the fixed key they pass to the callback.
                val emit = o as (String) -> Unit
                emit("communityStats")
                Unit
            }
            4 -> {
                val emit = o as (String) -> Unit
                emit("missionReaction")
                Unit
            }
            5 -> {
                val emit = o as (String) -> Unit
                emit("upcomingMission")
                Unit
            }
            6 -> (o as ChooseProfilePicturePresenter.Model).copy(status = ProfileData.Idle)
            else -> {
                // Any other kind expects a three-argument function and returns its class's simple
                // name, indented by four spaces.
                val it = o as Function3<*, *, *, *>
                "    ${it::class.simpleName}"
            }
        }
    }
}
