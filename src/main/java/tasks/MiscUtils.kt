/*
 * Gathers static helpers that share no state: building and copying animation state objects,
 * packing two floats into a Long, deriving display density, compressing and decompressing byte
 * arrays, reading and writing little-endian integers, bounding text layout constraints, formatting
 * colors and dumping type descriptors. deflate relies on closeSuppressed, so an error while
 * writing is not masked by one from closing. readLittleEndianLong reads through readFully, and
 * writeLittleEndianShort delegates to writeLittleEndian. copySpringSpec copies the same slots that
 * createSpringSpec fills.
 */
package tasks

import android.content.Context
import android.graphics.Color

import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.animation.core.h_2
import androidx.compose.animation.core.i_2

import font.ScaleConverter
import font.ScaleConverters
import geometry.PointDefaults
import layout.ConstraintFactory
import platform.RuntimeInfo
import ranges.RangeUtils
import units.ConstraintValues
import units.DisplayDensity
import units.LinearScaleConverter
import units.ThrowableUtils

import io.customer.messagingpush.config.PushClickBehavior

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.G_2

import kotlinx.io.k_2

object MiscUtils {
    @JvmStatic
    fun createSpringSpec(value: Float, velocity: Float = 0.0f): h_2<Float, i_2> {
        val state = h_2(VectorConvertersKt.a, value, i_2(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
        return state
    }

    // Packs the raw bits of the first float into the high half and the second into the low half.
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
        // The mask on the low half matters because toLong sign-extends negative bits. For 1.0f and
        // -1.0f the result is 0x3F800000BF800000; without the mask, the high half would become all
        // ones.
        val packed = (first.toRawBits().toLong() shl 0x20) or (second.toRawBits().toLong() and 0xffffffffL)
        val marker: Int = PointDefaults.initial
        return packed
    }

    @JvmStatic
    fun createDensity(context: Context): DisplayDensity {
        val fontScale = context.resources.configuration.fontScale
        val converter: ScaleConverter? = ScaleConverters.forScale(fontScale)
        // When forScale finds no converter for this font scale, a linear converter built from the
        // same scale is used.
        val density = DisplayDensity(context.resources.displayMetrics.density, fontScale, converter ?: LinearScaleConverter(fontScale))
        return density
    }

    // Closes the resource; a failure while closing is attached to the pending error instead of replacing it.
    @JvmStatic
    fun closeSuppressed(closeable: AutoCloseable?, cause: Throwable?) {
        if (closeable != null) {
            // With no pending error, an exception from close propagates to the caller unchanged.
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    ThrowableUtils.addSuppressed(cause, closeError)
                }
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deflate(input: ByteArray): ByteArray {
        // Level 1 is Deflater.BEST_SPEED, which trades compression ratio for speed.
        val deflater = Deflater(1)
        val output = ByteArrayOutputStream()
        try {
            val deflaterStream = DeflaterOutputStream(output, deflater)
            var failure: Throwable? = null
            try {
                deflaterStream.write(input)
            } catch (e: Throwable) {
                // Recording the error lets closeSuppressed attach any close failure to it before
                // it is rethrown.
                failure = e
                throw e
            } finally {
                // Closing finishes the deflate stream and flushes its remaining output, so output
                // must be read only after this point.
                closeSuppressed(deflaterStream, failure)
            }
        } finally {
            // A Deflater passed in by the caller is not ended when the stream closes, so its
            // native memory is freed here on every path.
            deflater.end()
        }
        val array = output.toByteArray()
        return array
    }

    @JvmStatic
    fun copySpringSpec(
        state: h_2<Float, i_2>,
        value: Float = (state.d.value as Number).toFloat(),
        velocity: Float = (state.f as i_2).a
    ): h_2<Float, i_2> {
        val copy = h_2(state.c, value, i_2(velocity), state.g, state.m, state.n)
        return copy
    }

    @JvmStatic
    fun createPlugin(name: String, createConfiguration: Function0<Any?>, block: Function1<Any?, Any?>): io.ktor.client.plugins.api.c_2<*> {
        val plugin = io.ktor.client.plugins.api.c_2<Any>(name, createConfiguration, block)
        return plugin
    }

    @JvmStatic
    fun dumpType(type: G_2): String {
        val builder = StringBuilder()
        appendLine("type: ${type}", builder)
        appendLine("hashCode: ${type.hashCode()}", builder)
        appendLine("javaClass: ${type.javaClass.canonicalName}", builder)
        var descriptor: kotlin.reflect.jvm.internal.impl.descriptors.i_2? = type.a()
        while (descriptor != null) {
            appendLine("fqName: ${DescriptorRenderer.a.z(descriptor)}", builder)
            appendLine("javaClass: ${descriptor.javaClass.canonicalName}", builder)
            descriptor = descriptor.d_5()
        }
        val s = builder.toString()
        return s
    }

    @JvmStatic
    fun appendLine(text: String, builder: StringBuilder) {
        builder.append(text)
        builder.append('\n')
    }

    @JvmStatic
    fun measureConstraints(constraints: Long, wrap: Boolean, overflow: Int, width: Float): Long {
        var maxWidth: Int
        if ((wrap || androidx.compose.ui.text.style.m_2.a(overflow, 2)) && ConstraintValues.hasBoundedWidth(constraints)) {
            maxWidth = ConstraintValues.maxWidth(constraints)
        } else {
            maxWidth = Int.MAX_VALUE
        }
        // When min equals max, the width is already fixed and the measured width is ignored.
        if (ConstraintValues.minWidth(constraints) != maxWidth) {
            maxWidth = RangeUtils.coerceIn(androidx.compose.foundation.text.v_2.a(width), ConstraintValues.minWidth(constraints), maxWidth)
        }
        val maxHeight: Int = ConstraintValues.maxHeight(constraints)
        val min: Int = Math.min(0, 0x3fffe)
        val limitedWidth: Int
        // An unbounded width stays unbounded instead of being capped, and heightLimit is then
        // looked up for 0.
        if (maxWidth == Int.MAX_VALUE) {
            limitedWidth = Int.MAX_VALUE
        } else {
            limitedWidth = Math.min(maxWidth, 0x3fffe)
        }
        val heightLimit: Int = ConstraintFactory.heightLimit(if (limitedWidth == Int.MAX_VALUE) min else limitedWidth)
        val limitedHeight: Int
        if (maxHeight != Int.MAX_VALUE) { limitedHeight = Math.min(heightLimit, maxHeight) } else { limitedHeight = Int.MAX_VALUE }
        return ConstraintFactory.create(min, limitedWidth, Math.min(heightLimit, 0), limitedHeight)
    }

    @JvmStatic
    fun createSdkInstance(context: Context): io.customer.sdk.a_2 {
        val sdk = io.customer.sdk.a_2.d
        val behavior = PushClickBehavior.ACTIVITY_PREVENT_RESTART
        val messagingConfig = io.customer.messagingpush.a_2(null, behavior)
        val instance = sdk.b(context, androidx.compose.foundation.text.s_2.i(io.customer.messagingpush.b_2(messagingConfig)))
        return instance
    }

    @JvmStatic
    fun readIntFromSource(source: k_2): Int {
        val size = source.d().f.toInt()
        return size
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFully(stream: InputStream, length: Int): ByteArray {
        val bytes = ByteArray(length)
        var offset = 0
        // read may return fewer bytes than asked, so the loop continues until length bytes are
        // filled. A length of 0 returns an empty array without reading.
        while (offset < length) {
            val read = stream.read(bytes, offset, length - offset)
            if (read < 0) {
                // End of stream before length bytes have been read is reported as
                // IllegalStateException, not IOException.
                throw IllegalStateException("Not enough bytes to read: ${length}")
            } else {
                offset += read
            }
        }
        return bytes
    }

    @JvmStatic
    @Throws(IOException::class)
    fun inflateBytes(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
        val inflater = Inflater()
        try {
            val result = ByteArray(uncompressedSize)
            val buffer = ByteArray(2048)
            var totalRead = 0
            var totalInflated = 0
            // Never takes more than compressedSize bytes from the stream, reading in chunks of up
            // to 2048.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                val read = stream.read(buffer, 0, Math.min(buffer.size, compressedSize - totalRead))
                if (read < 0) {
                    throw IllegalStateException("Invalid zip data. Stream ended after ${totalRead} bytes. Expected ${compressedSize} bytes")
                }
                inflater.setInput(buffer, 0, read)
                val remaining = uncompressedSize - totalInflated
                try {
                    // Output is limited to the space still free in result, so inflated data cannot
                    // overrun the uncompressedSize buffer.
                    totalInflated += inflater.inflate(result, totalInflated, remaining)
                    totalRead += read
                } catch (e: DataFormatException) {
                    // Only the message of the DataFormatException is carried over into the
                    // IllegalStateException.
                    throw IllegalStateException(e.message)
                }
            }
            // The loop can stop early when the inflater finishes or asks for a dictionary, so both
            // the byte count and the finished state are checked afterwards.
            if (totalRead != compressedSize) {
                throw IllegalStateException("Didn't read enough bytes during decompression. expected=${compressedSize} actual=${totalRead}")
            } else if (!inflater.finished()) {
                throw IllegalStateException("Inflater did not finish")
            } else {
                return result
            }
        } finally {
            // Ending the inflater in finally frees its native memory whether decompression
            // succeeds or throws.
            inflater.end()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndianLong(stream: InputStream, length: Int): Long {
        val bytes = readFully(stream, length)
        var value: Long = 0
        for (index in 0 until length) {
            // Masking with 0xff stops negative bytes from sign-extending. Bytes 0x34, 0x12 with
            // length 2 give 0x34 + (0x12 shl 8) = 0x1234.
            value += (bytes[index].toInt() and 0xff).toLong() shl (index * 8)
        }
        return value
    }

    @JvmStatic
    fun colorToRgba(color: Int): String {
        val args = arrayOf<Any>(
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.alpha(color) / 255.0
        )
        val version = RuntimeInfo.version
        // Locale.US keeps a dot as the decimal separator. Color 0x80FF0000 gives
        // rgba(255,0,0,0.502), since alpha 128 / 255 rounds to 0.502.
        val s = String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        return s
    }

    @JvmStatic
    fun writeBytes(sink: k_2, buffer: ByteArray) {
        val length = buffer.size
        sink.write(buffer, 0, length)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian(stream: ByteArrayOutputStream, value: Long, length: Int) {
        val bytes = ByteArray(length)
        for (index in 0 until length) {
            // Mirrors readLittleEndianLong: value 0x1234 with length 2 writes 0x34 then 0x12, and
            // bits above length * 8 are dropped.
            bytes[index] = ((value shr (index * 8)) and 0xffL).toByte()
        }
        stream.write(bytes)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndianShort(stream: ByteArrayOutputStream, value: Int) {
        // Only the low 16 bits of value are written, least significant byte first.
        writeLittleEndian(stream, value.toLong(), 2)
    }
}
