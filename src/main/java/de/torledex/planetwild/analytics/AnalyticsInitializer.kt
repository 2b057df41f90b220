package de.torledex.planetwild.analytics

import analytics.events.AppInstallOrGiftEvent
import analytics.events.MembershipOrUpdatedEvent
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.LastLaunchedBuildNumberPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ties analytics to this installation: the installation id is the anonymous id, the signed-in
 * user's analytics id is the user id, and a first launch of a build is tracked as installed or
 * updated.
 */
class AnalyticsInitializer(
    private val analytics: RudderAnalytics,
    private val userRepository: UserRepository,
    private val installationId: StringPreferenceWithDefault,
    private val lastLaunchedBuildNumber: LastLaunchedBuildNumberPreference,
    private val context: Context,
    private val scope: CoroutineScope,
    // Set once the install referrer's traits are sent; InstallReferrerFetcher needs the
    // InstallReferrer library, which is not in the build.
    private val utmParamsUploaded: BooleanPreference,
) {
    suspend fun initialize() {
        analytics.updateAnonymousId(installationId.get().orEmpty())

        val buildNumber = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
        when (lastLaunchedBuildNumber.get()) {
            buildNumber -> Unit
            null -> analytics.trackEvent(AppInstallOrGiftEvent(0))
            else -> analytics.trackEvent(MembershipOrUpdatedEvent(0))
        }
        lastLaunchedBuildNumber.set(buildNumber)

        scope.launch {
            AnalyticsIdFlow(userRepository.observeAllUsers()).collect {
                analytics.updateTraits(it, mapOf("analyticsId" to it))
            }
        }
    }
}
