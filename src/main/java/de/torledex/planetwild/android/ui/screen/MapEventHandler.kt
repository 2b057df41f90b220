/*
 * Handles a tapped LocatedMission by first reporting its mission to onEvent synchronously. It then
 * launches a coroutine in scope built from the pager state, the mapViewModel list, the tapped
 * mission and the sheet state.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import app.mission2.LocatedMission
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.EmptyCoroutineContext

class MapEventHandler(
    val onEvent: (Any?) -> Any?,
    val scope: CoroutineScope,
    val pagerState: DefaultPagerState,
    val mapViewModel: ImmutableList<*>,
    val sheetState: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        // The argument must be a LocatedMission, or the cast throws before onEvent is called.
        val locatedMission = value as LocatedMission
        val mission =
            locatedMission.mission
        onEvent.invoke(mission)
        val block =
            `MissionsMapScreenKt$MissionsMapScreen$3$1$1$1`(
                pagerState,
                mapViewModel,
                locatedMission,
                sheetState,
                null,
            )
        // With the default start the block is only scheduled, so invoke returns without waiting
        // for it to finish.
        scope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT,
            block,
        )
        return Unit
    }
}
