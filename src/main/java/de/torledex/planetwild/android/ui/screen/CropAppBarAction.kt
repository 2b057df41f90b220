package de.torledex.planetwild.android.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mr0xf00.easycrop.CropState
import de.torledex.planetwild.android.CropAndStateTask

/** App bar action that runs a crop task on [cropState]. */
@Composable
fun CropAppBarAction(
    cropState: CropState,
) {
    // The task is rebuilt whenever cropState changes, so it always
    // targets the current cropState.
    @Suppress("UNCHECKED_CAST")
    val onClick = remember(cropState) { CropAndStateTask(cropState, 4) } as () -> Unit
    // The button is enabled only while the crop is not yet accepted.
    IconButton(
        onClick,
        enabled = !cropState.accepted,
    ) {
        Icon(Icons.Default.Done, contentDescription = null)
    }
}
