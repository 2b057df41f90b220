package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import de.torledex.planetwild.android.ui.DisposableFocusEffect

/** Hides the software keyboard each time [hide] turns true, through the tree's [DisposableFocusEffect]. */
@Composable
fun HideKeyboardEffect(hide: Boolean) {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    DisposableEffect(hide) { DisposableFocusEffect(hide, keyboard, false, focusManager)(this) }
}
