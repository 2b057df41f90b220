/*
 * Produces a blurred, downscaled copy of a bitmap. It draws the source at a quarter of its size
 * onto a new ARGB_8888 bitmap, runs a RenderScript intrinsic blur over that copy and writes the
 * blurred pixels back into it. The caller gets back the small copy, not a bitmap at the source's
 * size. key() joins radius and sampling into a string, so instances with equal settings give equal
 * keys.
 */
package de.torledex.planetwild.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.image.BitmapTransform

class BlurTransformation(
    private val context: Context,
) : BitmapTransform {

    /**
     * 25 is the upper end of the range that the init check accepts.
     */
    private val radius: Float = 25f
    /**
     * Both dimensions are divided by this value; for example, a 1000×600 source gives a 250×150
     * result.
     */
    private val sampling: Float = 4f

    init {
        require(radius in 0f..25f) { "radius must be in [0, 25]." }
    }

    override fun transform(bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // toInt truncates, so a side shorter than 4 pixels becomes 0, and createBitmap throws on a
        // zero width or height.
        val bitmapScale = Bitmap.createBitmap(
            (bitmap.width / sampling).toInt(),
            (bitmap.height / sampling).toInt(),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmapScale)
        // Scaling the canvas by 1/4 fits the whole source into the smaller bitmap when it is drawn
        // at the origin, and FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / sampling, 1 / sampling)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // These are nullable so that the finally block releases only what was created before any
        // step threw.
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null

        try {
            rs = RenderScript.create(context)
            input = Allocation.createFromBitmap(rs, bitmapScale, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT)
            // The output gets the same type, meaning the same size and element, as the input.
            output = Allocation.createTyped(rs, input.type)
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius)
            script.setInput(input)
            script.forEach(output)
            // The blurred pixels overwrite the downscaled bitmap, which is then returned.
            output.copyTo(bitmapScale)

            return bitmapScale
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
    }

    override fun key(): String = "BlurTransformation-$radius-$sampling"

    override fun equals(other: Any?) = other is BlurTransformation && other.context == context

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + sampling.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlurTransformation(context=$context, radius=$radius, sampling=$sampling)"
    }
}
