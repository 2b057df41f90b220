/*
 * Stand-in for me.onebone.toolbar (compose-collapsing-toolbar), which no registry serves: the
 * members the app calls. A scaffold lays a toolbar over its body; as the body scrolls, the toolbar
 * shrinks from its tallest child's height to its smallest child's, by the scroll strategy's rule.
 * Pinned children keep their place; the others move up as the toolbar collapses.
 */
package me.onebone.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

/** How the toolbar answers the body's scroll. */
enum class ScrollStrategy {
    /** Collapses as the body scrolls up, expands as soon as it scrolls down. */
    EnterAlways,

    /** Collapses as the body scrolls up; expands once the body is back at its top. */
    EnterAlwaysCollapsed,

    /** Collapses fully before the body scrolls; expands once the body is back at its top. */
    ExitUntilCollapsed,
}

/** The toolbar's height between its collapsed and expanded heights. */
@Stable
class CollapsingToolbarState {
    var height by mutableIntStateOf(Int.MAX_VALUE)
        private set
    var minHeight by mutableIntStateOf(0)
        private set
    var maxHeight by mutableIntStateOf(Int.MAX_VALUE)
        private set

    // The part of a delta smaller than a pixel, kept for the next one.
    private var remainder by mutableFloatStateOf(0f)

    /** 1 when expanded, 0 when collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun bounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
        height = height.coerceIn(min, max)
    }

    /** Grows (positive) or shrinks (negative) the toolbar by [delta] px; returns what it took. */
    fun dispatchRawDelta(delta: Float): Float {
        val wanted = delta + remainder
        val target = (height + wanted.roundToInt()).coerceIn(minHeight, maxHeight)
        val taken = target - height
        remainder = if (target == height + wanted.roundToInt()) wanted - wanted.roundToInt() else 0f
        height = target
        return if (taken == wanted.roundToInt()) delta else taken.toFloat()
    }
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = remember { CollapsingToolbarState() },
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }

/** The toolbar's children: [pin] keeps one where it is while the toolbar collapses. */
interface CollapsingToolbarScope {
    fun Modifier.pin(): Modifier = this.then(PinModifier)
}

/** The body's scope. */
interface CollapsingToolbarScaffoldScope

private object ToolbarScope : CollapsingToolbarScope

private object BodyScope : CollapsingToolbarScaffoldScope

private object PinModifier : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = PinModifier
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) { ToolbarConnection(toolbarState, scrollStrategy) }
    Layout(
        content = {
            Layout(content = { ToolbarScope.toolbar() }, modifier = Modifier.clipToBounds()) { measurables, constraints ->
                val loose = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
                val placeables = measurables.map { it.measure(loose) }
                val pinned = measurables.map { it.parentData === PinModifier }
                val max = placeables.maxOfOrNull { it.height } ?: 0
                val min = placeables.minOfOrNull { it.height } ?: 0
                toolbarState.bounds(min, max)
                val height = toolbarState.height
                layout(placeables.maxOfOrNull { it.width } ?: constraints.minWidth, height) {
                    placeables.forEachIndexed { i, placeable ->
                        placeable.place(0, if (pinned[i]) 0 else height - max)
                    }
                }
            }
            androidx.compose.foundation.layout.Box { BodyScope.body() }
        },
        modifier = modifier.nestedScroll(connection),
    ) { measurables, constraints ->
        val toolbarPlaceable = measurables[0].measure(constraints.copy(minHeight = 0))
        val bodyHeight = if (constraints.hasBoundedHeight) (constraints.maxHeight - toolbarPlaceable.height).coerceAtLeast(0) else Constraints.Infinity
        val bodyPlaceable = measurables[1].measure(
            constraints.copy(minHeight = 0, maxHeight = bodyHeight),
        )
        val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width, constraints.minWidth)
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else toolbarPlaceable.height + bodyPlaceable.height
        layout(width, height) {
            bodyPlaceable.place(0, toolbarPlaceable.height)
            toolbarPlaceable.place(0, 0)
        }
    }
}

private class ToolbarConnection(
    private val state: CollapsingToolbarState,
    private val strategy: ScrollStrategy,
) : NestedScrollConnection {
    // Before the body scrolls: collapsing always goes first; EnterAlways also expands first.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val y = available.y
        val take = y < 0 || strategy == ScrollStrategy.EnterAlways
        return if (take) Offset(0f, state.dispatchRawDelta(y)) else Offset.Zero
    }

    // What the body left (it is at its top): the toolbar expands.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val y = available.y
        return if (y > 0) Offset(0f, state.dispatchRawDelta(y)) else Offset.Zero
    }
}
