/*
 * Runs one of four view or lifecycle actions, picked by kind: invalidating a PlayerView,
 * dispatching through an EventDispatcher, moving a ProcessLifecycleOwner toward pause and stop, or
 * collapsing a Toolbar's expanded action view. Any kind other than 0, 1 or 2 takes the Toolbar
 * path.
 */
package tasks

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.PlayerView

import app.helpers.ColorSpaceHelper
import helpers.EventDispatcher
import app.helpers.Receiver

class ViewRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PlayerView).invalidate()
            1 -> {
                val dispatcher: EventDispatcher = target as EventDispatcher
                val provider: Receiver.Provider = dispatcher.createProvider()
                dispatcher.dispatch(provider, 1028, ColorSpaceHelper(provider))
                // Listeners are released only after the dispatch has run.
                dispatcher.listeners.release()
            }
            2 -> {
                val instance = ProcessLifecycleOwner.q
                val owner: ProcessLifecycleOwner = target as ProcessLifecycleOwner
                val resumedCount: Int = owner.d
                val registry = owner.n
                if (resumedCount == 0) { owner.f = true
                    registry.f(Lifecycle.Event.ON_PAUSE) }
                // ON_STOP needs c at 0 and f set. f may have been set by this run's pause step or
                // earlier.
                if (owner.c == 0 && owner.f) { registry.f(Lifecycle.Event.ON_STOP)
                    owner.g = true }
            }
            else -> {
                val presenter: Toolbar.f? = (target as Toolbar).S
                val expandedItem: androidx.appcompat.view.menu.f? = presenter?.d
                // With no presenter or no expanded item, nothing happens.
                if (expandedItem != null) {
                    expandedItem.collapseActionView()
                }
            }
        }
    }
}
