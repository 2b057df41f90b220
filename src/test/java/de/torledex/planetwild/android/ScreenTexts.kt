package de.torledex.planetwild.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.torledex.planetwild.eventually
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** [eventually] for a test that runs outside a coroutine: the main looper runs until [done]. */
fun runUntil(done: () -> Boolean) = runBlocking { eventually { done() } }

/** The roots of the composables' semantics under [view]. */
fun roots(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts the composables under [view] show. */
fun texts(view: View): List<String> = roots(view).flatMap { texts(it) }

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/** Taps the innermost clickable element that shows [text]. */
fun click(view: View, text: String) {
    fun clickable(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
    val node = roots(view).firstNotNullOfOrNull { clickable(it) } ?: throw AssertionError("No $text to click")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
