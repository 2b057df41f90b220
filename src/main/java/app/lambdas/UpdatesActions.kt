/*
 * Selects one of fifteen single-argument actions by a fixed id. They are a strict character check,
 * taking the last character of a regex match, several no-ops, status or map resets on presenter
 * models, and string callbacks with fixed keys. Each branch casts its argument, so a wrong type
 * throws ClassCastException. Ids outside 0..13 return true.
 */
package app.lambdas

import app.mission2.ScreenAction
import chars.isAllowedStrict
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import kotlinx.collections.immutable.persistentMapOf
import profile.ProfileData

/** Single-argument actions chosen by [id]. */
class UpdatesActions(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(id) {
            0 -> (p1 as Char).isAllowedStrict()
            // Returns the match's final character as a string, e.g. "ab3" gives "3", or an empty
            // string for an empty match.
            1 -> { val s = p1 as MatchResult; s.value.takeLast(1) }
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> {
                val s = p1 as MissionReportPresenter.Model
                s.copy(status = ScreenAction.Idle)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as (String) -> Any?).invoke("mission")
                Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as (String) -> Any?).invoke("notificationPreference")
                Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as (String) -> Any?).invoke("updateCard")
                Unit
            }
            11 -> {
                val s = p1 as UpdatesPresenter.Model
                // Replaces the emoji reaction map with an empty persistent map and copies the
                // other fields unchanged.
                s.copy(userMissionToRecentEmojiReacted = persistentMapOf())
            }
            12 -> {
                val s = p1 as ChooseProfilePicturePresenter.ProfilePictureModel
                // Marks the profile picture as uploaded, passing true to Uploaded.
                s.copy(status = ProfileData.Uploaded(true))
            }
            13 -> Unit
            else -> true
        }
    }
}
