/*
 * Picks one of eleven unrelated jobs by kind and reads both target and the from argument as the
 * types that kind expects. The jobs are: building a survey presenter, registering animated
 * destinations on a NavGraphBuilder, forwarding UI clicks to presenters, drawing with a
 * transition's value, updating a report model, binding strings, mapping a database cursor row to
 * an UpdateCard, and installing a plugin into a client. The caller must pair kind with matching
 * target and argument types, because a mismatch fails at the first cast with ClassCastException.
 * Kinds that only have side effects return Unit, and the others return the object they built.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.ui.OnboardState
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.settings.PushNotificationsPresenter
import de.torledex.planetwild.store.UpdateCard
import de.torledex.planetwild.store.UpdateCardQueries
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import ktorsupport.AttributesProvider
import app.mission2.ScreenAction
import app.mission2.UiMission
import kotlinx.collections.immutable.toImmutableList
import picker.ProfileSuggestion
import shared.IntHashCombiner
import driver.Binder
import driver.Cursor2

class NavGraphHandler(
  val target: Any,
  val kind: Int
) : (Any?) -> Any? {
  override operator fun invoke(from: Any?): Any? = when (kind) {
    0 -> {
      // The source comes from the caller and the remaining dependencies come from the AppComponent
      // in target, so each call builds a new presenter.
      val source = from as SurveyOriginSource
      (target as AppComponent).run {
        SurveyOriginMorePresenter(source, navDestinationResolver(), completedOnboardingSurveyPreference(), navigator(), analyticsTracker())
      }
    }
    1 -> {
      val builder = from as NavGraphBuilder
      val route = NavDestination.AccountCompletion::class.routeOf()
      val content = AccountCompletionContent(target as MissionsMapDependencies)
      AnimatedComposables.animatedComposable(builder, route, null, null, ComposableLambdaImpl(-1151023893, content, true), 126)
      Unit
    }
    2 -> {
      val builder = from as NavGraphBuilder
      val route = NavDestination.ReferralCode::class.routeOf()
      // Each deep link pattern is wrapped in its own DeepLinkConfig, which gives the referral
      // destination one deep link entry per pattern, in list order.
      val deepLinks = AnimatedComposables.deepLinkPatterns.map { pattern ->
        kotlinx.coroutines.H.u(DeepLinkConfig(pattern, 1))
      }
      val content = ReferralCodeContent(target as DispatchAction)
      AnimatedComposables.animatedComposable(builder, route, null, deepLinks, ComposableLambdaImpl(-1733228272, content, true), 122)
      Unit
    }
    3 -> {
      val event = ChooseProfilePicturePresenter.Event2.OnSuggestionClicked(from as ProfileSuggestion)
      (target as ChooseProfilePicturePresenter).sendEvent(event)
      Unit
    }
    4 -> (target as PushNotificationsProvider).invoke() as PushNotificationsPresenter
    5 -> {
      val mission = from as UiMission
      // The visible flag is set before the click event is sent, so it is already true when the
      // presenter handles OnNewMissionBadgeCardClicked.
      OnboardState.visibleState.value = true
      val action = UpdatesPresenter.Action.OnNewMissionBadgeCardClicked(mission)
      (target as UpdatesPresenter).sendEvent(action)
      Unit
    }
    6 -> {
      val drawScope = from as androidx.compose.ui.graphics.drawscope.d_2
      androidx.compose.ui.graphics.drawscope.d_2.A0(
        drawScope,
        ((target as Transition.d_2).r.value as androidx.compose.ui.graphics.C_2).a,
        0L,
        0L,
        0.0f,
        null,
        126
      )
      Unit
    }
    // Returns a copy of the model with status reset to Idle and shareItems replaced by an
    // immutable list of the target list's elements, while every other field is kept.
    7 -> (from as MissionReportPresenter.Model).copy(
      status = ScreenAction.Idle,
      shareItems = (target as ArrayList<*>).toImmutableList()
    )
    8 -> {
      val binder = from as Binder
      (target as Collection<*>).forEachIndexed { index, value ->
        binder.bindString(index, value as String)
      }
      Unit
    }
    9 -> {
      // Maps one cursor row to an UpdateCard
      val cursor = from as Cursor2
      // Each !! here throws NullPointerException if that column holds SQL NULL, so columns 0–4,
      // 11, 12, 15, 16, 17, 18 and 21 must never be null.
      val column0 = cursor.getString(0)!!
      val queries = target as UpdateCardQueries
      val column1 = cursor.getString(1)!!
      val dateCompanion = kotlinx.datetime.Instant.Companion
      // Instant.parse expects ISO-8601 text and throws on malformed values, so a bad stored date
      // fails the whole row.
      val displayDate = kotlinx.datetime.Instant.parse(column1)
      val typeDecoder = queries.updateCardAdapter.typeAdapter
      val column2 = cursor.getString(2)!!
      val decodedType = typeDecoder.decode(column2)
      val column3 = cursor.getBoolean(3)!!
      val column4 = cursor.getBoolean(4)!!
      val column5 = cursor.getString(5)
      val column6 = IntHashCombiner.nextString(column5, cursor, 6)
      val column7 = cursor.getString(7)
      val column8 = IntHashCombiner.nextString(column7, cursor, 8)
      val column9 = cursor.getString(9)
      val column10 = IntHashCombiner.nextString(column9, cursor, 10)
      val column11 = cursor.getString(11)!!
      val column12 = cursor.getBoolean(12)!!
      val column13 = cursor.getString(13)
      val column14 = IntHashCombiner.nextString(column13, cursor, 14)
      val column15 = cursor.getString(15)!!
      // This branch is needed because "".split(",") returns [""] rather than an empty list. A
      // value of "m1,m2" gives ["m1", "m2"].
      val attributedMissions = if (column15 == "") {
        emptyList()
      } else {
        column15.split(",")
      }
      // toInt keeps only the low 32 bits, so stored values outside the Int range wrap around
      // rather than failing.
      val column16 = cursor.getLong(16)!!.toInt()
      val column17 = cursor.getString(17)!!
      val column18 = cursor.getString(18)!!
      val missionUpdateReportDate = kotlinx.datetime.Instant.parse(column18)
      val column19 = cursor.getString(19)
      val column20 = IntHashCombiner.nextString(column19, cursor, 20)
      val column21 = cursor.getString(21)!!
      // The decoder's result is cast here, and anything that is not an UpdateCardType throws
      // ClassCastException.
      val type = decodedType as UpdateCardType
      UpdateCard(
        column0,
        displayDate,
        type,
        column3,
        column4,
        column5,
        column6,
        column7,
        column8,
        column9,
        column10,
        column11,
        column12,
        column13,
        column14,
        attributedMissions,
        column16,
        column17,
        missionUpdateReportDate,
        column19,
        column20,
        column21
      )
    }
    else -> {
      // Installs the plugin and registers it in the client's installed plugin attributes
      val scope = from as io.ktor.client.a_2
      val installedKey = io.ktor.client.plugins.s_2.a
      val attributesProvider = AttributesProvider(8)
      val installed = scope.q.e(installedKey, attributesProvider) as io.ktor.util.b_2
      val configs = scope.s.b
      @Suppress("UNCHECKED_CAST")
      val plugin = target as io.ktor.client.plugins.r_2<Any, Any>
      // The !! throws NullPointerException when no config is registered under the plugin's key, so
      // the config must be registered before this runs.
      val config = configs[plugin.key]!!
      @Suppress("UNCHECKED_CAST")
      val prepared = plugin.a(config as (Any) -> Unit)
      plugin.b(prepared, scope)
      installed.f(plugin.key, prepared)
      Unit
    }
  }

  /**
   * Builds the cursor row mapper (kind 9) over the given queries; the store argument is not kept.
   */
  constructor(store: SqlUpdateCardStore, queries: UpdateCardQueries) : this(queries, 9)
}
