/*
 * Shrinks a bitmap so its longer side is at most 512 pixels, keeping the aspect ratio, then
 * encodes it as JPEG at quality 90 on the Default dispatcher. It returns the encoded bytes, or
 * logs and returns null when compression fails.
 */
package de.torledex.planetwild.platform

import android.graphics.Bitmap

import co.touchlab.kermit.Logger

import java.io.ByteArrayOutputStream

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Bitmap.bytes(): ByteArray? {
    val baos = ByteArrayOutputStream(10000)

    // Resize the bitmap so its longer side is at most 512 pixels and write it to our output
    val compressed = withContext(Dispatchers.Default) {
        val (scaledWidth, scaledHeight) = if (height >= width) {
            if (height <= 512) {
                width to height
            } else {
                // Example: 1000 by 2000 gives factor 0.5 and a size of 256 by 512.
                val factor: Float = width.toFloat() / height.toFloat()
                Pair((512 * factor).roundToInt(), 512)
            }
        } else {
            if (width <= 512) {
                width to height
            } else {
                val factor: Float = height.toFloat() / width.toFloat()
                Pair(512, (512 * factor).roundToInt())
            }
        }

        val scaled = Bitmap.createScaledBitmap(this@bytes, scaledWidth, scaledHeight, false)
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
        baos.use {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    if (!compressed) {
        Logger.e("Could not compress bitmap.")
        return null
    }

    return baos.toByteArray()
}
