/*
 * Lets the user pick one image with the system photo picker, crop it to a square and get back an
 * Android Bitmap. The chosen Uri is held in state. A change in that Uri starts the cropper. The
 * cropper's dialog is shown while it exposes a crop state. The Uri is cleared after every crop
 * outcome, so the flow can run again.
 */
package de.torledex.planetwild.android.ui.screen

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import de.torledex.planetwild.android.MembershipMagicLinkTask
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import com.mr0xf00.easycrop.CropError
import com.mr0xf00.easycrop.CropResult
import com.mr0xf00.easycrop.RectCropShape
import com.mr0xf00.easycrop.crop
import com.mr0xf00.easycrop.cropperStyle
import com.mr0xf00.easycrop.rememberImageCropper
import com.mr0xf00.easycrop.ui.ImageCropperDialog
import de.torledex.planetwild.android.ui.NavigationTopBar
import kotlinx.coroutines.launch
import picker.ActivityMediaPicker
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import kotlin.math.max
import kotlin.math.min

@Composable
fun ImagePicker(
    showPicker: Boolean,
    onPickerDismiss: () -> Unit,
    onPhotoCrop: (Bitmap) -> Unit,
    onCropError: (CropError) -> Unit
) {
    // image picker
    val photoUri = remember { mutableStateOf<Uri?>(null) }

    // keeps the picked image and reports that the picker was closed
    val onResult = remember(onPickerDismiss) {
        { uri: Uri? ->
            photoUri.value = uri
            // This runs for both a pick and a cancel, when the uri is null, so the caller hears of
            // every close.
            onPickerDismiss()
        }
    }
    val launcher =
        rememberLauncherForActivityResult(remember { ActivityResultContracts.PickVisualMedia() }, onResult)

    val imagePicker = remember { ActivityMediaPicker(launcher) }

    // Because the effect is keyed on showPicker, the picker opens only when the flag changes to
    // true, not again while it stays true.
    LaunchedEffect(showPicker) {
        if (showPicker) {
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    // cropper
    val imageCropper = rememberImageCropper()

    val context = LocalContext.current

    // This runs for each new non-null Uri and waits inside crop until a result comes back.
    LaunchedEffect(photoUri.value) {
        photoUri.value?.let { uri ->
            this.launch {
                when (val res = imageCropper.crop(uri, context)) {
                    // A cancelled crop reports nothing to the caller.
                    CropResult.Cancelled -> {}
                    is CropResult.Success -> {
                        res.bitmap.asAndroidBitmap().let(onPhotoCrop)
                    }

                    is CropError -> {
                        onCropError(res)
                    }
                }
                // Clearing the Uri after any outcome lets the same image be picked again, because
                // an unchanged key would not restart this effect.
                photoUri.value = null
            }
        }
    }

    val cropState = imageCropper.cropState

    // start with a rectangular square region centered in the current region
    LaunchedEffect(cropState) {
        // cropState is null when no crop is in progress, so there is nothing to set up.
        val state = cropState ?: return@LaunchedEffect

        state.shape = RectCropShape

        val cropRect = state.region
        val maxSize = max(cropRect.width, cropRect.height)
        val targetSize = Size(1f * maxSize, 1f * maxSize)

        val newCropRect = Rect(Offset.Zero, targetSize)
        // The square is shrunk to fit the shorter side. For a 400x300 region, maxSize is 400 and
        // the scale is min(1, 0.75) = 0.75, which gives 300x300.
        val scaleFactor = min(
            cropRect.width / newCropRect.width,
            cropRect.height / newCropRect.height
        )
        val scaledTargetSize = Size(newCropRect.width * scaleFactor, newCropRect.height * scaleFactor)
        val scaledCropRect = Rect(
            newCropRect.topLeft,
            scaledTargetSize
        )

        // This centers the square on the old region. For a 400x300 region at the origin, the
        // centers are (200,150) and (150,150), so the square moves 50 to the right.
        state.region = scaledCropRect.translate(
            cropRect.center.x - scaledCropRect.center.x,
            cropRect.center.y - scaledCropRect.center.y
        )
    }

    // keep the aspect ratio locked
    LaunchedEffect(cropState?.aspectLock) {
        // Whenever aspectLock changes, it is set back to true.
        cropState?.aspectLock = true
    }

    // The dialog exists only while cropState is non-null. Empty shape and aspect lists offer no
    // choices besides the rectangle set above.
    cropState?.let { state ->
        val cropStyle = cropperStyle(
            backgroundColor = AppTheme2.colors().background,
            shapes = emptyList(),
            aspects = emptyList()
        )


        ImageCropperDialog(
            state = state,
            style = cropStyle,
            dialogProperties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            ),
            dialogShape = RoundedCornerShape(Dimens.space12Dp),
            topBar = { dialogState ->
                NavigationTopBar(
                    onNavigationIconClick = remember(dialogState) { MembershipMagicLinkTask(dialogState, 7) as () -> Unit },
                    content = {
                        CropAppBarAction(state)
                    }
                )
            }
        )
    }
}
