/*
 * Handles a result in one of two ways, chosen by type. For type 0, the result must be a Bitmap:
 * state is set to Selected(true), and a coroutine launched in target, which must be a
 * CoroutineScope, then sets it to Selected(false). For any other type, the result must be an Int
 * that is stored into target as a MutableIntState, after which state becomes ShowPhotos. Both
 * branches return Unit, and a result or target of the wrong type throws a ClassCastException.
 */
package de.torledex.planetwild.android.ui.screen

import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mission2.ScreenAction
import profile.ProfileData

class ProfilePictureResultHandler(
    val target: Any?,
    val state: MutableState<Any?>,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        return when (type) {
            0 -> {
                result as Bitmap
                state.value = ProfileData.Selected(true)
                // target holds the coroutine scope in this case
                (target as CoroutineScope).launch {
                    // This write runs inside the launched coroutine, so it comes after the
                    // Selected(true) write above, not in place of it.
                    state.value = ProfileData.Selected(false)
                }
                Unit
            }
            else -> {
                val photo = result as Int
                // target holds the selected photo index in this case
                (target as MutableIntState).intValue = photo
                state.value = ScreenAction.ShowPhotos
                Unit
            }
        }
    }
}
