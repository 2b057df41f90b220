/*
 * Builds a modifier that consumes Back key events and calls the callback on release, and a
 * completion handler that disposes a handle whatever the cause.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.DisposableHandle

fun KeyLifecycleModifier(
    onBackKey: () -> Unit
): Modifier {
    return Modifier.onKeyEvent {
        val result = if (Key(it.nativeKeyEvent.keyCode) == Key.Back) {
            // Only KeyUp fires, so one press calls back once; KeyDown is still consumed.
            if (it.type == KeyEventType.KeyUp) onBackKey()
            true
        } else {
            false
        }
        result
    }
}

/**
 * Completion handler that disposes the given handle, whatever the cause.
 */
fun disposingCompletionHandler(handle: DisposableHandle): (Throwable?) -> Unit = {
    handle.dispose()
}
