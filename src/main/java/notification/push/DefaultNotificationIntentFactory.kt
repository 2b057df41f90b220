/*
 * Builds the intents used after a push notification click: a link intent limited to the host app,
 * a fallback link intent aimed at another app, and the host app's launch intent. Both link methods
 * parse the link into an ACTION_VIEW intent. They return it only if an activity resolves it;
 * otherwise they log the link and return null.
 */
package notification.push

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import io.customer.messagingpush.a_2
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import io.customer.sdk.util.f

/**
 * Default implementation that can support most common use-cases.
 */
class DefaultNotificationIntentFactory constructor(
    private val logger: f,
    module: a_2
) : NotificationIntentFactory {

    override fun createLinkIntent(
        activity: NotificationClickReceiverActivity,
        link: String
    ): Intent? {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package to the host app means only the host's own activities can resolve the
        // link.
        intent.setPackage(activity.packageName)
        val packageManager = activity.packageManager
        val intentHandleActivity = intent.takeIf { intent.resolveActivity(packageManager) != null }
        if (intentHandleActivity == null) {
            logger.info("No supporting activity found in host app for link received in push notification $link")
        }
        return intentHandleActivity
    }

    override fun createFallbackLinkIntent(
        activity: NotificationClickReceiverActivity,
        link: String
    ): Intent? {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = activity.packageManager
        // API 33 and up use the ResolveInfoFlags overload; older versions take the plain int flag.
        val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        // The first matching app's package is pinned; with no match the intent stays unpinned
        // before the resolve check.
        if (activities.isNotEmpty()) {
            intent.setPackage(activities.first().activityInfo.packageName)
        }
        val intentHandleActivity = intent.takeIf { intent.resolveActivity(packageManager) != null }
        if (intentHandleActivity == null) {
            logger.info("No supporting application found for link received in push notification: $link")
        }
        return intentHandleActivity
    }

    override fun createLaunchIntent(activity: NotificationClickReceiverActivity): Intent? {
        // Yields null when the host package has no launch activity.
        return activity.packageManager.getLaunchIntentForPackage(activity.packageName)
    }
}
