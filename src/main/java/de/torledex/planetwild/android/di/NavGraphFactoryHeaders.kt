/*
 * Runs one of two bodies, picked by variant: it either registers the magic link destination with a
 * string email argument or fills the headers sent with an API request. The captured and extra
 * fields change meaning with the variant. For the route they are a presenter factory taking a
 * String and a contact details provider. For the headers they are an ApiClient and the install id.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.api.client.ApiClient
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.auth.MagicLinkPresenter
import contact.ContactDetailsProvider as EmailDependency
import io.ktor.http.HeadersBuilder as HeaderValues
import java.time.ZoneId
import java.util.Locale

/**
 * Shared body for several small lambdas; [variant] selects which one runs.
 */
class NavGraphFactoryHeaders(
    val captured: Any?,
    val variant: Int,
    val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val extra = this.extra
        val captured = this.captured
        return when (this.variant) {
            0 -> {
                val builder = receiver as NavGraphBuilder
                val routeClass = NavDestination.MagicLink::class
                val route = routeOf(routeClass)
                // email is the only argument and is typed as a string, so the content's factory
                // receives it as a String.
                val arguments = listOf(navArgument("email") { type = NavType.StringType })
                @Suppress("UNCHECKED_CAST")
                val content = MagicLinkScreenContent(routeClass, captured as (String) -> MagicLinkPresenter, extra as EmailDependency)
                builder.addComposableWithArguments(route, arguments) { entry -> content(this, entry) }
                Unit
            }
            else -> {
                // Headers sent with every API request
                val headers: io.ktor.util.StringValuesBuilder = receiver as HeaderValues
                val platform = Platform.androidPlatform
                val platformName = platform.name.lowercase(Locale.ROOT)
                headers.append("app-platform", platformName)
                val appInfo = (captured as ApiClient).appInfo
                headers.append("app-build", 2080000.toString())
                headers.append("app-version", "2.8.0")
                // extra must be a String in this branch, or the cast throws ClassCastException
                // before the time-zone header is added.
                headers.append("install-id", extra as String)
                // The device's default zone id is passed through kotlinx.datetime TimeZone.of,
                // which throws for an id it cannot resolve, and the resulting id string becomes
                // the time-zone header.
                val zone = ZoneId.systemDefault()
                val zoneId = kotlinx.datetime.TimeZone.of(zone.id).id
                headers.append("time-zone", zoneId)
                Unit
            }
        }
    }
}
