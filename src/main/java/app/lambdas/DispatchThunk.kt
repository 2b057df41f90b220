/*
 * Runs one of several fixed actions, chosen by index, on a single untyped state value captured at
 * construction. Each branch casts state to the type it needs, so a mismatched pair throws
 * ClassCastException. Branch 0 extracts a URL fragment. Branch 1 decodes a bitmap with sampling,
 * density scaling and EXIF flip/rotation. Branches 2 to 12 forward UI events or flip state, and 13
 * returns a list size. Every other index builds a coroutine context for an HTTP engine.
 */
package app.lambdas

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.android.MainActivity
import de.torledex.planetwild.android.di.AppComponent3
import de.torledex.planetwild.android.di.AppModule
import de.torledex.planetwild.android.ui.visibleState
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.update.PleaseUpdatePresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.waitinghall.WaitingHallPresenter
import exif.ExifReader
import kotlinx.coroutines.D0_2
import buffering.MissionFormatter
import layout.size.Size
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DispatchThunk(
    private val state: Any?,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> {
            val url = state as ParsedUri
            // indexOf gives -1 when there is no '#', so fragmentStart is 0 only in that case; for
            // "a#b" it is 2 and the result is "b", and a trailing '#' also yields "".
            val fragmentStart = url.urlString.indexOf('#') + 1
            if (fragmentStart == 0) "" else url.urlString.substring(fragmentStart)
        }
        1 -> {
            val options = BitmapFactory.Options()
            val decoder = state as coil.decode.b_2
            val source = decoder.a
            val safeSource = coil.decode.b_2.a_2(source.c())
            val bufferedSource = MissionFormatter.buffer(safeSource)

            // Read only the image bounds first
            options.inJustDecodeBounds = true
            // The bounds pass reads through peek(), so the same bytes stay available for the EXIF
            // read and the final decode.
            BitmapFactory.decodeStream(okio.E_2(bufferedSource.peek()), null, options)
            // safeSource.d is rechecked and rethrown after each read, here and again after EXIF
            // and after the full decode.
            safeSource.d?.let { throw it }
            options.inJustDecodeBounds = false

            val mimeType = options.outMimeType
            // RESPECT_PERFORMANCE reads EXIF only for MIME types in the listed set, IGNORE never
            // reads it, and RESPECT_ALL always does.
            val shouldReadExif = when (decoder.d) {
                ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType != null && mimeType in coil.decode.j_2.a
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val exifData = if (shouldReadExif) {
                val exif = ExifReader(coil.decode.h_2(okio.E_2(bufferedSource.peek())))
                val orientationAttribute = exif.getAttribute("Orientation")
                // A missing or unparsable orientation falls back to 1, which leaves the flip flag
                // false.
                val orientation = if (orientationAttribute != null) {
                    try {
                        orientationAttribute.getIntValue(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // Only values 2, 4, 5 and 7 set the flip flag; rotation comes separately from
                // getRotationDegrees.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                coil.decode.g_2(exif.getRotationDegrees(), isFlipped)
            } else {
                coil.decode.g_2.c
            }
            safeSource.d?.let { throw it }

            options.inMutable = false
            val requestOptions = decoder.b
            val colorSpace = requestOptions.c
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = requestOptions.h

            val rotation = exifData.b
            val isFlipped = exifData.a
            var config: Bitmap.Config? = requestOptions.b
            // Transformed bitmaps need a config that can be drawn into
            if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // When this option is set, JPEG output drops to RGB_565, which uses 16 bits per pixel
            // instead of 32.
            if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source that bounds-decodes as RGBA_F16 keeps that config unless HARDWARE was
            // requested.
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = source.a()
            val context = requestOptions.a
            val size = requestOptions.d
            // At original size with this metadata, no subsampling is done and BitmapFactory scales
            // by targetDensity/inDensity; for example, 160 to 480 dpi triples the dimensions.
            if (metadata is coil.decode.n_2 && size == Size.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.a
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else if (options.outWidth > 0 && options.outHeight > 0) {
                // For 90 or 270 degrees the source sides are swapped, so they are compared with
                // the target in display orientation.
                val isRotated = rotation == 90 || rotation == 270
                val srcWidth = if (isRotated) options.outHeight else options.outWidth
                val srcHeight = if (isRotated) options.outWidth else options.outHeight
                val scale = requestOptions.e
                val dstWidth = if (size == Size.ORIGINAL) srcWidth else coil.util.g_2.e(size.width, scale)
                val dstHeight = if (size == Size.ORIGINAL) srcHeight else coil.util.g_2.e(size.height, scale)

                // Example: a 4000x3000 source with a 1000x1000 target gives 4 and 3, rounded down
                // to powers of two as 4 and 2. A target larger than the source gives 0 here, which
                // is clamped to 1 below.
                val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                // FILL takes the smaller sample so both sides still cover the target; FIT takes
                // the larger one.
                var sampleSize = when (scale) {
                    Scale.FILL -> min(widthSampleSize, heightSampleSize)
                    Scale.FIT -> max(widthSampleSize, heightSampleSize)
                }
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize

                // Continuing the example, FIT with sample 4 gives 1000/1000 = 1.0 and 1000/750 ≈
                // 1.33, so the min of 1.0 leaves it unscaled. FILL with sample 2 gives 0.5 and ≈
                // 0.67, so the max of ≈ 0.67 is used.
                val widthPercent = dstWidth / (srcWidth / sampleSize.toDouble())
                val heightPercent = dstHeight / (srcHeight / sampleSize.toDouble())
                var scaleFactor = when (scale) {
                    Scale.FILL -> max(widthPercent, heightPercent)
                    Scale.FIT -> min(widthPercent, heightPercent)
                }
                // This option caps upscaling, so the image is never enlarged past its sampled
                // size.
                if (requestOptions.f && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val isUnscaled = scaleFactor == 1.0
                options.inScaled = !isUnscaled
                if (!isUnscaled) {
                    // Express the scale factor as a density ratio
                    if (scaleFactor > 1.0) {
                        // Using Int.MAX_VALUE as one side keeps targetDensity/inDensity equal to
                        // scaleFactor with as much precision as Int allows, while both values stay
                        // in range.
                        options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                    }
                }
            } else {
                // With unknown bounds, the image is decoded as-is.
                options.inSampleSize = 1
                options.inScaled = false
            }

            // use closes the buffered source once the full decode finishes, including on failure.
            var bitmap = bufferedSource.use { BitmapFactory.decodeStream(okio.E_2(it), null, options) }
            safeSource.d?.let { throw it }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // The bitmap is tagged with the screen density, so drawing does not rescale it again.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Apply the EXIF flip and rotation
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                // The flip and the rotation are about the center and can move the image
                // off-origin. For example, a 100x50 bitmap rotated 90° maps to left 25, top -25,
                // so it is shifted by (-25, 25).
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // At 90 or 270 degrees, the output swaps width and height.
                val outBitmap = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outBitmap).drawBitmap(bitmap, matrix, coil.decode.i_2.a)
                // The source bitmap is recycled after drawing, so only outBitmap remains usable.
                bitmap.recycle()
                bitmap = outBitmap
            }

            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true whenever the decoded bitmap is not at full original resolution,
            // either through subsampling or through density scaling.
            coil.decode.d_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        2 -> {
            val activity = state as MainActivity
            val intent = activity.intent
            // The deep link is forwarded only while the activity is not finishing and its intent
            // carries a data string.
            if (!activity.isFinishing) {
                val dataString = intent.dataString
                if (dataString != null) {
                    activity.presenter().sendEvent(MainPresenter.Event2.OnDeepLinked(dataString))
                }
            }
            Unit
        }
        3 -> {
            val component: AppComponent3 = state as AppModule
            // The module is used as the component and builds with the Release environment.
            component.create(component.dependencies, AppEnvironment.Release)
        }
        4 -> {
            (state as AboutPresenter).sendEvent(AboutPresenter.Action.OnDiscordClicked)
            Unit
        }
        5 -> {
            (state as LinkedInDetailsPresenter).sendEvent(LinkedInDetailsPresenter.Action.OnCtaClicked)
            Unit
        }
        6 -> {
            (state as PleaseUpdatePresenter).sendEvent(PleaseUpdatePresenter.Action.OnSkipClicked)
            Unit
        }
        7 -> {
            (state as SettingsPresenter).sendEvent(SettingsPresenter.Event.OnAccountClicked)
            Unit
        }
        8 -> {
            (state as StatsPresenter).sendEvent(StatsPresenter.Action.OnDiscordSheetCtaClicked)
            Unit
        }
        9 -> {
            // The shared visibility flag is cleared before the dismiss event is sent.
            visibleState.value = false
            (state as UpdatesPresenter).sendEvent(UpdatesPresenter.Action.OnBadgeOverlayDismissed)
            Unit
        }
        10 -> {
            (state as WaitingHallPresenter).sendEvent(WaitingHallPresenter.ScreenAction.OnSignInClicked)
            Unit
        }
        11 -> {
            (state as androidx.compose.runtime.MutableState<Boolean>).value = true
            Unit
        }
        12 -> {
            (state as Function0<Any?>).invoke()
            Unit
        }
        // Returns the element count of the list as the result.
        13 -> (state as ImmutableList<*>).size
        else -> {
            // Any index outside 0–13, including a negative one, lands here. It combines the
            // handler, a new job without a parent, the engine's dispatcher and a name built by
            // appending "-context" to engine.c.
            val job = D0_2(null)
            val handler = io.ktor.util.g_2(kotlinx.coroutines.B_2.a_2.c)
            val engine = state as io.ktor.client.engine.c_2
            handler.plus(job)
                .plus(engine.d.value as kotlinx.coroutines.A_2)
                .plus(kotlinx.coroutines.E_2(engine.c + "-context"))
        }
    }
}
