/*
 * Runs one of nine operations chosen by an integer kind, each casting a stored target and the call
 * argument to the types it needs. Some cases register navigation pieces: the delete-account
 * destination, a referral deep-link pattern or JSON content negotiation. Others forward a clicked
 * item to a presenter, build a presenter or return a copied model. Cases that only act return
 * Unit.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.missions.MissionsMapPresenter
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.onboardsurvey.SurveyPersonaPresenter
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.payment.PaysheetState
import de.torledex.planetwild.settings.PushNotificationsPresenter
import de.torledex.planetwild.store.RowMapper
import de.torledex.planetwild.updates.UpdatesPresenter
import domain.ContentItem
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import retention.NavigationEntry

class NavActionHandler(
  val target: Any,
  val kind: Int,
) : (Any?) -> Any {
  /**
   * A target or argument of the wrong type for the kind throws ClassCastException, and any kind
   * outside 0 to 7 falls through to the row-mapping branch.
   */
  override fun invoke(arg: Any?): Any = when (kind) {
    0 -> {
      val navGraphBuilder = arg as NavGraphBuilder
      val route = NavDestination.DeleteAccount::class.routeOf()
      val provider = target as DeleteAccountProvider
      navGraphBuilder.addComposableWithArguments(
        navArgs = route,
        content = DeleteAccountNavEntry(provider),
      )
      Unit
    }
    1 -> {
      val uriPrefix = target as String
      val deepLinkBuilder = arg as NavDeepLinkDslBuilder
      // For a prefix P the pattern becomes P, then a slash, then the referral code path.
      deepLinkBuilder.uriPattern = "$uriPrefix/${DeepLink.ReferralCode.path}"
      Unit
    }
    2 -> {
      val presenter = target as MissionsMapPresenter
      val item = arg as ContentItem
      val action = MissionsMapPresenter.Action.OnMissionClicked(item)
      presenter.sendEvent(action)
      Unit
    }
    3 -> {
      // The entry's type is only checked here, and the presenter comes from the provider without
      // using it.
      arg as NavigationEntry
      val provider = target as SurveyPersonaProvider
      provider.invoke() as SurveyPersonaPresenter
    }
    4 -> {
      val presenter = target as UpdatesPresenter
      val item = arg as ContentItem
      val action = UpdatesPresenter.Action.OnAddReactionClicked(item)
      presenter.sendEvent(action)
      Unit
    }
    5 -> {
      val json = target as Json
      val config = arg as ContentNegotiationConfig
      config.json(json)
      Unit
    }
    6 -> {
      val state = target as PaysheetState
      val model = arg as PaysheetPresenter.Model
      // Returns a new model with only its state replaced, leaving the argument unchanged.
      model.copy(state = state)
    }
    7 -> {
      val event = target as PushNotificationsPresenter.Event.OnPreferenceClicked
      val model = arg as PushNotificationsPresenter.State
      model.copy(preference = event.preference)
    }
    else -> {
      val cursor = arg as J1.c_2
      // Positions 0, 1 and 2 feed the mapper in that order, and a null at any of them throws
      // before mapping.
      val firstName = cursor.a(0)!!
      val lastName = cursor.a(1)!!
      val imageResId = cursor.a(2)!!
      val factory = target as RowMapper
      factory.invoke(firstName, lastName, imageResId)
    }
  }
}
