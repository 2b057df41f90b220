/*
 * Renders a centered column of text for a NextMission state: a caption, a large count for Gone
 * only, then a body line. For Current, the caption also depends on the selected flag, and Unknown
 * gives an empty caption and body. The function is a member extension on AnimatedVisibilityScope,
 * so callers need both an instance and that scope as receivers.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.layoutSized
import missioncounter.NextMission
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

class StatusTextContent(
    private val state: NextMission,
    private val selected: Boolean,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        val headerPadding: Modifier = Modifier
            .padding(horizontal = Dimens.space24)
            .padding(bottom = Dimens.space36)
        Column(
            modifier = headerPadding,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The when has no else branch, so a new NextMission case must be handled here and in
            // the body text below.
            val captionText: String = when (state) {
                is NextMission.Gone -> stringResource(
                    if (state.count == 1) R.string.status_reported_with_count_1 else R.string.status_reported_with_count_gt1
                )
                // The count test is exact, so a count of 1 uses the singular string, while 0 or 3
                // both use the gt1 string.
                NextMission.Current -> stringResource(
                    if (selected) R.string.status_reporting_enabled else R.string.status_reporting_disabled
                )
                // Unknown still renders both Text calls, just with empty strings.
                NextMission.Unknown -> ""
            }
            Text(
                text = captionText,
                color = AppTheme2.colors.text,
                style = AppTheme2.typography.n26,
            )
            // The smart cast to Gone makes count readable here; other states show no number.
            if (state is NextMission.Gone) {
                Text(
                    text = state.count.toString(),
                    color = AppTheme2.colors.text,
                    style = AppTheme2.typography.n140,
                )
            }
            val body: String = when (state) {
                is NextMission.Gone -> stringResource(R.string.status_times_within_last_14_days)
                NextMission.Current -> stringResource(R.string.status_enable_notifications_description)
                NextMission.Unknown -> ""
            }
            // The body of Gone gets a fixed-height layoutSized box with target height space36,
            // while other states get top padding space24 instead.
            Text(
                modifier = when (state) {
                    is NextMission.Gone -> layoutSized(targetHeight = Dimens.space36)
                    else -> Modifier.padding(top = Dimens.space24)
                },
                text = body,
                color = AppTheme2.colors.text,
                style = AppTheme2.typography.headline1,
                textAlign = TextAlign.Center,
            )
        }
    }
}
