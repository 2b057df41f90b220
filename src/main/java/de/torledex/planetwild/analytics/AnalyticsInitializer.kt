/*
 * initialize sets the anonymous id and compares the running build number with the stored one to
 * pick a launch event. It then stores the new number and starts two coroutines on the given scope:
 * a one-time install referrer fetch, and a collector that keeps the user traits in step with the
 * stored users.
 */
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
import kotlinx.coroutines.suspendCancellableCoroutine
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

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
    // Set once the install referrer's traits are sent.
    private val utmParamsUploaded: BooleanPreference,
) {
    suspend fun initialize() {
        analytics.updateAnonymousId(installationId.get().orEmpty())

        val buildNumber = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
        // With no stored number, this is the first launch of any build and AppInstallOrGiftEvent
        // is tracked. A different number means an updated build, so a stored 5 with a running 6
        // tracks MembershipOrUpdatedEvent. The same number tracks nothing.
        when (lastLaunchedBuildNumber.get()) {
            buildNumber -> Unit
            null -> analytics.trackEvent(AppInstallOrGiftEvent(0))
            else -> analytics.trackEvent(MembershipOrUpdatedEvent(0))
        }
        // The number is written on every launch after tracking, so the next launch of this build
        // tracks nothing.
        lastLaunchedBuildNumber.set(buildNumber)

        // The install referrer's marketing traits are sent once per installation.
        if (!utmParamsUploaded.get()) {
            scope.launch {
                val client = InstallReferrerClient.newBuilder(context).build()
                // This suspends until the continuation is resumed, and only InstallReferrerFetcher
                // is handed it. A disconnect does nothing, so without a resume the traits are
                // never sent.
                val traits = suspendCancellableCoroutine { continuation ->
                    client.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) =
                            InstallReferrerFetcher(client, continuation).onInstallReferrerResponse(responseCode)

                        override fun onInstallReferrerServiceDisconnected() = Unit
                    })
                }
                analytics.updateTraits(null, traits)
                // The flag is set only after the traits are sent, so a run cancelled earlier tries
                // again on a later launch.
                utmParamsUploaded.set(true)
            }
        }

        scope.launch {
            // Each emitted analytics id becomes both the user id and the analyticsId trait.
            AnalyticsIdFlow(userRepository.observeAllUsers()).collect {
                analytics.updateTraits(it, mapOf("analyticsId" to it))
            }
        }
    }
}
