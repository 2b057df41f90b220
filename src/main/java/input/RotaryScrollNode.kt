/*
 * Forwards rotary scroll events to an optional callback that receives the event as its receiver,
 * and ignores pre-scroll events.
 */
package input

import androidx.compose.ui.Modifier

class RotaryScrollNode : g_2.c_2(), RotaryInputHandler {
    var callback: (RotaryScrollEvent.() -> Boolean)? = null
    /**
     * Pre-scroll events are not handled.
     * Always return false.
     */
    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return false
    }

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        // With no callback set, the event is reported as false.
        return callback?.let { it(event) } ?: false
    }
}
