// Stand-in for me.onebone.toolbar (compose-collapsing-toolbar; not served by any registry here),
// written from this app's calls only: a scaffold whose toolbar shrinks from its tallest child to
// its shortest while the body scrolls up, and grows back once the body is scrolled to its top.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.Constraints

/** The toolbar's height between its collapsed and expanded heights. */
class CollapsingToolbarState {
    private var minHeight by mutableIntStateOf(0)
    private var maxHeight by mutableIntStateOf(0)
    private var height by mutableIntStateOf(Int.MAX_VALUE)

    /** 1 expanded, 0 collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f
        else ((height.coerceIn(minHeight, maxHeight) - minHeight).toFloat() / (maxHeight - minHeight))

    internal fun bounds(min: Int, max: Int): Int {
        minHeight = min
        maxHeight = max
        return height.coerceIn(min, max)
    }

    /** Grows (delta > 0) or shrinks the toolbar within its bounds; returns the delta used. */
    internal fun dispatchRawDelta(delta: Float): Float {
        val current = height.coerceIn(minHeight, maxHeight)
        val next = (current + delta.toInt()).coerceIn(minHeight, maxHeight)
        height = next
        return (next - current).toFloat()
    }
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

enum class ScrollStrategy { ExitUntilCollapsed }

interface CollapsingToolbarScope {
    /** The child stays where it is while the toolbar collapses. */
    fun Modifier.pin(): Modifier = this
}

private object ToolbarScope : CollapsingToolbarScope

/** Scrolling up collapses the toolbar before the body scrolls; scrolling down expands it once the body is at its top. */
private class ExitUntilCollapsed(private val state: CollapsingToolbarState) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0) Offset(0f, state.dispatchRawDelta(available.y)) else Offset.Zero

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0) Offset(0f, state.dispatchRawDelta(available.y)) else Offset.Zero
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable () -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) { ExitUntilCollapsed(toolbarState) }
    Column(modifier.nestedScroll(connection)) {
        // The toolbar's children lie on top of each other; the shortest sets the collapsed height.
        Layout(content = { ToolbarScope.toolbar() }, modifier = Modifier.fillMaxWidth().clipToBounds()) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)) }
            val height = toolbarState.bounds(placeables.minOfOrNull { it.height } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
            layout(constraints.maxWidth, height) { placeables.forEach { it.place(0, 0) } }
        }
        Box(Modifier.weight(1f)) { body() }
    }
}
