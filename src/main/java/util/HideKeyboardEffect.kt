package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** Hides the software keyboard each time [hide] turns true. */
@Composable
fun HideKeyboardEffect(hide: Boolean) {
    val keyboard = LocalSoftwareKeyboardController.current
    LaunchedEffect(hide) {
        if (hide) keyboard?.hide()
    }
}
