/*
 * Packs two unrelated lambdas into one Function1<Any, Any>, chosen by op. With op 0 it fills a
 * LazyGridScope with MissionCards built from first, and second handles their clicks. With any
 * other op it builds the ContentTransform for an AnimatedContent of StatValue?, taking the slide
 * spec from first and the fade spec from second. Callers must pair op with matching argument and
 * field types, because each branch casts them.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.unit.IntOffset
import kotlinx.collections.immutable.ImmutableList
import app.mission2.UiMission

/** Op 0 fills the missions grid; any other op builds the transition of an animated stat. */
class TransitionOrGridContent(private val first: Any, private val op: Int, private val second: Any) :
    Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any): Any =
        when (op) {
            0 -> {
                val scope = obj as LazyGridScope
                val missions = first as ImmutableList<UiMission>
                val onMissionClick = second as (UiMission) -> Unit
                // Items are keyed by mission id, so cards keep their state when the list reorders.
                // Ids must be unique within the list.
                scope.items(missions, key = { mission -> mission.id }) { mission ->
                    MissionCard(onMissionClick, mission)
                }
                Unit
            }
            else -> {
                val scope = obj as AnimatedContentTransitionScope<StatValue?>
                // When the new state is null, the stat simply cross-fades with default springs.
                if (scope.targetState == null) {
                    fadeIn(spring()) togetherWith fadeOut(spring())
                } else {
                    // A missing previous value counts as 0, so going from null to 4 slides like a
                    // rise.
                    val prev = scope.initialState?.value ?: 0
                    val curr = scope.targetState?.value ?: 0
                    val slideSpec = first as FiniteAnimationSpec<IntOffset>
                    val fadeSpec = second as FiniteAnimationSpec<Float>
                    // For example, going from 5 to 3 brings the new stat in from the left and
                    // pushes the old one out to the right. Going from 3 to 7, or between equal
                    // values, does the opposite.
                    if (prev > curr) {
                        (slideInHorizontally(slideSpec) { -it } + fadeIn(fadeSpec))
                            .togetherWith(slideOutHorizontally(slideSpec) { it } + fadeOut(fadeSpec))
                    } else {
                        (slideInHorizontally(slideSpec) { it } + fadeIn(fadeSpec))
                            .togetherWith(slideOutHorizontally(slideSpec) { -it } + fadeOut(fadeSpec))
                    }
                }
            }
        }
}
