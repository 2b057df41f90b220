package de.torledex.planetwild.android.di

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.api.client.ApiClient
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.nav.NavDestination
import emaildeps.EmailDependency
import info.CharTable
import support.ArgumentTypeSetter
import support.HeaderValues
import util.NavArguments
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
                val arguments = androidx.compose.foundation.text.s_2.i(NavArguments.argument(ArgumentTypeSetter(2), "email"))
                val content = EmailRouteContent(routeClass, captured as EmailPresenterFactory, extra as EmailDependency)
                NavGraphExtensions.animatedComposable(builder, route, arguments, null, ComposableLambdaImpl(487115363, content, true), 124)
                Unit
            }
            else -> {
                // Headers sent with every API request
                val headers: io.ktor.util.r_2 = receiver as HeaderValues
                val platform = Platform.androidPlatform
                val charTable = CharTable.chars
                // Locale.ROOT keeps the lowercased platform name independent of the device locale,
                // so the header value is the same on every device.
                val platformName = platform.name.lowercase(Locale.ROOT)
                headers.c("app-platform", platformName)
                val appInfo = (captured as ApiClient).appInfo
                // The build and version headers are literal values here and are not read from
                // appInfo.
                headers.c("app-build", 2080000.toString())
                headers.c("app-version", "2.8.0")
                // The install id comes from extra, which must be a String.
                headers.c("install-id", extra as String)
                // The zone is read on each invocation, so a changed device time zone shows up in
                // the next headers built. A region id looks like "Europe/Berlin".
                val zone = ZoneId.systemDefault()
                val zoneId = kotlinx.datetime.TimeZone.of(zone.id).id
                headers.c("time-zone", zoneId)
                Unit
            }
        }
    }
}
