/*
 * Selector-driven Function0 holder: invoke casts the target to the type its branch needs and runs
 * it, throwing ClassCastException on a mismatch. Branches read a URL's password, combine a fresh
 * job with the platform dispatcher, send presenter actions that return Unit, or hand out the
 * shared IO dispatcher.
 */
package app.lambdas

import app.coroutines.Jobs
import app.scheduling.IoDispatcher
import de.torledex.planetwild.android.di.AppModule
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.update.PleaseUpdatePresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.vote.CommunityVoteIntroPresenter
import de.torledex.planetwild.waitinghall.WaitingHallPresenter

@Suppress("warnings")
class ScreenLambda(
  @JvmField val target: Any?,
  @JvmField val selector: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    val d1 = target
    return when (selector) {
      0 -> {
        // Password part of the URL, between the user's ':' and the '@'
        d1 as ParsedUri
        val password = d1.password
        // A null password gives null and an empty password gives an empty string, so substring
        // runs only for a non-empty password.
        if (password == null) {
          return null
        } else if (password.isEmpty()) {
          return ""
        } else {
          val start = d1.scheme.value.length + 3
          val raw = d1.raw
          return raw.substring(raw.indexOf(':', start) + 1, raw.indexOf('@'))
        }
      }
      1 -> {
        d1 as AppModule
        val contexts = d1.platform.contexts
        // Each call makes a new Job, which is joined with the platform dispatcher into one context
        // before being passed on.
        val job = Jobs.newJob()
        return kotlinx.coroutines.G_2.a(job + contexts.dispatcher)
      }
      2 -> {
        d1 as AboutPresenter
        d1.sendEvent(AboutPresenter.Action.OnYoutubeClicked)
        return Unit
      }
      3 -> {
        d1 as AuthPresenter
        d1.sendEvent(AuthPresenter.Action.UpClicked)
        return Unit
      }
      4 -> {
        d1 as CommunityVoteIntroPresenter
        d1.sendEvent(CommunityVoteIntroPresenter.Action.SkipClicked)
        return Unit
      }
      5 -> {
        d1 as LinkedInDetailsPresenter
        d1.sendEvent(LinkedInDetailsPresenter.Action.OnUpClicked)
        return Unit
      }
      6 -> {
        d1 as MissionReportPresenter
        d1.sendEvent(MissionReportPresenter.Action.OnShareDismissed)
        return Unit
      }
      7 -> {
        d1 as PleaseUpdatePresenter
        d1.sendEvent(PleaseUpdatePresenter.Action.OnCtaClicked)
        return Unit
      }
      8 -> {
        d1 as SettingsPresenter
        d1.sendEvent(SettingsPresenter.Action.OnUpClicked)
        return Unit
      }
      9 -> {
        d1 as StatsPresenter
        d1.sendEvent(StatsPresenter.Action.OnDiscordSheetDismissed)
        return Unit
      }
      10 -> {
        d1 as UpdatesPresenter
        d1.sendEvent(UpdatesPresenter.Action.OnSettingsClicked)
        return Unit
      }
      11 -> {
        d1 as WaitingHallPresenter
        d1.sendEvent(WaitingHallPresenter.Action.OnSignUpClicked)
        return Unit
      }
      else -> {
        d1 as io.ktor.client.engine.c_2
        // The target's I() result must be non-null or this throws NullPointerException; the value
        // itself is dropped.
        d1.I()!!
        // Loads the dispatchers holder before handing out the shared dispatcher
        kotlinx.coroutines.U.a
        return IoDispatcher.instance
      }
    }
  }
}
