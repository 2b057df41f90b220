// Stand-in for com.mr0xf00:easycrop's dialog (not served by any registry here): shows the pending
// crop, the image with its region outlined in the crop's shape; a drag moves the region within the
// image. The top bar confirms or cancels through the state's done(accept).
package com.mr0xf00.easycrop.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mr0xf00.easycrop.CropState
import com.mr0xf00.easycrop.CropperStyle
import com.mr0xf00.easycrop.cropperStyle

@Composable
fun ImageCropperDialog(
    state: CropState,
    style: CropperStyle = cropperStyle(),
    dialogProperties: DialogProperties = DialogProperties(),
    dialogShape: Shape = RectangleShape,
    topBar: @Composable (CropState) -> Unit,
) {
    Dialog(onDismissRequest = { state.done(false) }, properties = dialogProperties) {
        Surface(shape = dialogShape, color = style.backgroundColor) {
            Column {
                topBar(state)
                CropArea(state)
            }
        }
    }
}

@Composable
private fun CropArea(state: CropState) {
    val image = state.image
    val modifier = Modifier.fillMaxWidth().aspectRatio(image.width.toFloat() / image.height)
        .pointerInput(state) {
            detectDragGestures { change, drag ->
                change.consume()
                val scale = size.width.toFloat() / image.width
                val region = state.region
                val dx = (drag.x / scale).coerceIn(-region.left, image.width - region.right)
                val dy = (drag.y / scale).coerceIn(-region.top, image.height - region.bottom)
                state.region = region.translate(Offset(dx, dy))
            }
        }
    Canvas(modifier) {
        val scale = size.width / image.width
        drawImage(image, dstSize = IntSize(size.width.toInt(), size.height.toInt()))
        val region = state.region
        val outline = Rect(region.left * scale, region.top * scale, region.right * scale, region.bottom * scale)
        drawPath(state.shape.asPath(outline), Color.White, style = Stroke(2.dp.toPx()))
    }
}
