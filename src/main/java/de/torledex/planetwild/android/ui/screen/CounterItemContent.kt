/*
 * Wraps a MissionCounter call in a composable grid-item lambda, so the badge grid can add the
 * counter as one item. The item scope is unused, and the imports alias NextMission and
 * NotificationPermissionStatus to the names the fields use.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import de.torledex.planetwild.permission.NotificationPermissionStatus as CounterSettings
import missioncounter.NextMission as MissionDetails

class CounterItemContent(
    private val counterState: MissionDetails,
    private val counterCallback: CounterSettings,
    private val onCounterTap: () -> Unit,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope) {
        MissionCounter(counterState, counterCallback, onClick = onCounterTap)
    }
}
