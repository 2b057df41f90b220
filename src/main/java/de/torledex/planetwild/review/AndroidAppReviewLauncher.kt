/*
 * Tries to show the Google Play in-app review on the currently tracked main activity. The work
 * runs in that activity's lifecycle scope in two awaited steps: first it requests review info,
 * then it launches the flow. A failure at either step is logged and ends the attempt. Only when
 * both steps succeed does it track an analytics event and set the review preference to true.
 * AppReviewService reads that preference.
 */
package de.torledex.planetwild.review

import android.content.Context
import android.os.Build
import androidx.lifecycle.lifecycleScope
import co.touchlab.kermit.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import de.torledex.planetwild.MainActivityTracker
import analytics.events.RateUsOrVoteResultsEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.yield

class AndroidAppReviewLauncher(
    private val context: Context,
    private val mainActivityProvider: MainActivityTracker,
    private val appReviewService: AppReviewService,
) {

    /**
     * Returns at once, and the caller gets no result or error back; the review work runs later in
     * a coroutine.
     */
    fun requestReview() {
        Logger.i { "Attempting to launch in-app review flow." }
        val activity = mainActivityProvider.mainActivity
        if (activity == null) {
            Logger.e { "Unable to launch in-app review flow: activity is null." }
            return
        }

        // Prefers the application context for the review manager and falls back to the activity.
        val applicationContext = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(applicationContext)

        activity.lifecycleScope.launch {
            val reviewInfo = try {
                manager.requestReviewFlow().await()
            } catch (e: CancellationException) {
                Logger.w(e) { "Unable to create a review info object needed to launch the in-app review flow." }
                return@launch
            } catch (e: Throwable) {
                // On any other failure, looks up the installer package name, using
                // getInstallSourceInfo from Android 11 (R) and the deprecated
                // getInstallerPackageName on older versions.
                val installationSource = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        val installSourceInfo =
                            context.packageManager.getInstallSourceInfo("de.torledex.planetwild").installingPackageName
                        installSourceInfo
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        context.packageManager.getInstallerPackageName("de.torledex.planetwild")
                    }
                }
                // Only report the failure for installs that came from the Play Store
                if (installationSource == "com.android.vending") {
                    // Logs whether Play services report SUCCESS, then the error itself; installs
                    // from any other source return without logging.
                    val isGooglePlayServicesAvailable =
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                    Logger.w { "GoogleApiAvailability#isGooglePlayServicesAvailable: $isGooglePlayServicesAvailable" }
                    Logger.e(e) { "Unable to create a review info object needed to launch the in-app review flow." }
                }
                return@launch
            }

            // A cancelled scope stops here, before the review flow is launched.
            yield()

            try {
                manager.launchReviewFlow(activity, reviewInfo).await()
            } catch (e: CancellationException) {
                Logger.w(e) { "Unable to launch the in-app review flow." }
                return@launch
            } catch (e: Throwable) {
                Logger.e(e) { "Unable to launch the in-app review flow." }
                return@launch
            }

            // Runs only if launchReviewFlow completed without throwing; after this,
            // shouldLaunchAppRating always returns false.
            RateUsOrVoteResultsEvent(1).also { appReviewService.analytics.trackEvent(it) }
            appReviewService.reviewPreferences.set(true)
        }
    }
}
