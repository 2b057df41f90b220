/*
 * Declares the pre-scroll and scroll rotary callbacks, each taking a RotaryScrollEvent and
 * returning a Boolean.
 */
package input

import androidx.compose.ui.node.e_2

/**
 * Handles rotary input events.
 */
public interface RotaryInputHandler : e_2 {
    public fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    public fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
