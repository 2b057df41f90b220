/*
 * Receives incoming URLs, sends magic-link codes to the auth channel, and holds other links in
 * pendingLink after opening the waiting hall. A report link must name a mission the store knows,
 * and nothing is held unless the user is signed in. triggerNavigation later clears the held link
 * and navigates from the given scope.
 */
package de.torledex.planetwild.nav

import android.net.Uri
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import de.torledex.planetwild.auth.MagicLinkEvents
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class DeepLinkHandler(
    private val authCallbackDispatcher: MagicLinkEvents,
    private val deepLinkGuard: UserRepository,
    private val missionStore: SqlMissionStore,
    private val navDispatcher: NavigationDispatcher,
    private val scope: CoroutineScope
) {

    /**
     * Holds the url accepted by handle until triggerNavigation clears it; null means no link is
     * waiting.
     */
    val pendingLink = MutableStateFlow<String?>(null)

    suspend fun handle(url: String) {
        // Magic-link URLs stop here even without a code; a non-null code goes to the channel
        // through trySend, which does not suspend.
        if (url.contains("auth/magic-link")) {
            val queryParam = Uri.parse(url).getQueryParameter("code")
            queryParam?.let {
                authCallbackDispatcher.channel.trySend(it)
            }
            return
        }

        // Only links containing the report path need a mission check; an unknown slug drops the
        // link.
        if (url.contains(DeepLink.Report.path)) {
            // For ".../missions/3/report?..." the slug is "3", the path segment before the report
            // path; an empty segment ("...//report") gives an empty slug and the link is ignored.
            val missionSlug = url
                .substringBefore("/${DeepLink.Report.path}", url)
                .substringAfterLast("/", url)
            if (missionSlug.isEmpty()) return
            if (!missionStore.hasMission(missionSlug)) return
        }

        // Signed-out users get neither the navigation nor a pending link.
        if (!deepLinkGuard.isSignedIn()) return
        // Root and everything above it are popped, so the waiting hall is the only screen while
        // the link waits.
        navDispatcher.navigate(
            destination = NavDestination.WaitingHall,
            popUpTo = NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true),
        )
        // Keep the link pending until navigation is triggered for it
        pendingLink.update { url }
    }

    fun triggerNavigation(url: String) {
        pendingLink.update { null }
        val logger = Logger
        // The log message is only built when Info logging is enabled.
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, "", null, "Begin deep-linking to: $url")
        }
        scope.launch {
            if ((Platform.androidPlatform == Platform.Ios) && (url.startsWith(DeepLink.Community.path)
                        || url.startsWith(DeepLink.Mission.path)
                        || url.startsWith(DeepLink.Missions.path)
                        || url.startsWith(DeepLink.Profile.path)
                        || url.startsWith(DeepLink.Stats.path)
                        || url.startsWith(DeepLink.Updates.path))) {
                navDispatcher.navigate(
                    destination = NavDestination.DeepLink(url),
                )
            } else {
                // Outside iOS, popping through Root leaves Updates as the base screen beneath the
                // link's destination.
                navDispatcher.navigate(
                    destination = NavDestination.Updates,
                    popUpTo = if ((Platform.androidPlatform == Platform.Ios)) null else NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true),
                )
                // For example "updates" ends here, while "missions/3" goes on to
                // DeepLink("missions/3").
                if (url.startsWith(DeepLink.Updates.path)) return@launch
                if ((Platform.androidPlatform == Platform.Ios)) {
                    // Short pause before the final navigation on iOS
                    delay(1.seconds)
                }
                navDispatcher.navigate(
                    destination = NavDestination.DeepLink(url),
                )
            }
        }
    }

}
