package de.torledex.planetwild.android.share

import co.touchlab.kermit.Logger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.touchlab.kermit.Severity
import de.torledex.planetwild.android.di.AppComponentProvider
import analytics.events.MissionSharedEvent

/**
 * This receiver is triggered after the user has tapped on the chooser icon. Hence we know that the
 * user shared the mission. Now we want to track this in our analytics.
 *
 * See also AndroidSharer.launchChooser().
 */
public class ChosenComponentReceiver : BroadcastReceiver() {
    /**
     * A broadcast missing extras or mission_id is logged at Error and returns early, so no share
     * gets tracked.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val logger = Logger
        val extras = intent.extras
        if (extras == null) {
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", null, "Error sharing a mission. Intent extras is null.")
            }
            return
        }
        // The key must match the extra written in AndroidSharer.launchChooser.
        val missionId = extras.getString("mission_id")
        if (missionId == null) {
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, "", null, "Error sharing a mission. Extras does not contain 'mission_id'.")
            }
            return
        }
        // getBoolean yields false when "contributed" is absent.
        val contributionMade = extras.getBoolean("contributed")
        val appComponent = (context.applicationContext as AppComponentProvider).appComponent
        appComponent.analyticsTracker().trackEvent(
            MissionSharedEvent(
                missionId,
                contributionMade,
            ),
        )
    }
}
