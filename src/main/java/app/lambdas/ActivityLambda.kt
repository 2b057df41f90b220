/*
 * Holds many small zero-argument callbacks in one Function0 class. invoke casts the target to the
 * type that the selector's branch needs and runs that branch, so a target of the wrong type throws
 * ClassCastException. Branches read a URL's user part, build the activity component or the emoji
 * library, send presenter actions, finish an activity, set a screen action state, or copy bytes
 * into a new buffer. Action branches return Unit.
 */
package app.lambdas

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.io.SinkWrites
import app.mission2.ScreenAction
import de.torledex.planetwild.android.MainActivity
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppModule
import de.torledex.planetwild.android.di.AppComponentProvider
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.missions.MissionsMapPresenter
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.vote.CommunityVoteIntroPresenter

@Suppress("warnings")
class ActivityLambda(
  @JvmField val target: Any?,
  @JvmField val selector: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    val d1 = target
    return when (selector) {
      0 -> {
        // User part of the URL, up to ':' or '@'
        d1 as ParsedUri
        val authority = d1.authority
        // A null authority gives null and an empty authority gives an empty string.
        if (authority == null) {
          return null
        } else if (authority.isEmpty()) {
          return ""
        } else {
          // With no '@' the authority has no user part, so the result is null.
          if (authority.indexOf('@') < 0) {
            return null
          }
          val start = d1.scheme.value.length + 3
          val raw = d1.raw
          return raw.substring(start, raw.indexOfAny(charArrayOf(':', '@'), start, false))
        }
      }
      1 -> {
        d1 as MainActivity
        val applicationContext = d1.applicationContext
        // The application context must implement AppComponentProvider, or this cast
        // throws.
        val applicationComponent = (applicationContext as AppComponentProvider).appComponent
        return applicationComponent.activityComponent(d1)
      }
      2 -> {
        d1 as AppModule
        return EmojiLibrary(d1.getJson())
      }
      3 -> {
        d1 as AboutPresenter
        d1.sendEvent(AboutPresenter.Action.OnInstagramClicked)
        return Unit
      }
      4 -> {
        d1 as AuthPresenter
        d1.sendEvent(AuthPresenter.Action.PrivacyPolicyClicked)
        return Unit
      }
      5 -> {
        d1 as CommunityVoteIntroPresenter
        d1.sendEvent(CommunityVoteIntroPresenter.Action.StartClicked)
        return Unit
      }
      6 -> {
        d1 as MissionsMapPresenter
        d1.sendEvent(MissionsMapPresenter.Action.OnUpClicked)
        return Unit
      }
      7 -> {
        d1 as StatsPresenter
        d1.sendEvent(StatsPresenter.Action.OnDiscordClicked)
        return Unit
      }
      8 -> {
        // Any Context passes this cast, but only an Activity is finished; other contexts do
        // nothing.
        val context = d1 as Context
        (context as? Activity)?.finish()
        return Unit
      }
      9 -> {
        d1 as MutableState<Any?>
        d1.value = ScreenAction.AddReaction
        return Unit
      }
      else -> {
        val buffer = kotlinx.io.a_2()
        SinkWrites.writeBytes(buffer, d1 as ByteArray)
        return buffer
      }
    }
  }
}
