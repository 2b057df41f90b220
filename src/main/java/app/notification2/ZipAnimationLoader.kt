/*
 * Holds one target object chosen by the constructor and offers three unrelated uses of it: a snap
 * position read from a state of type f, a list that collects date-time format parts, and a zip
 * response check that hands the stream to i_2.d. Each method casts target to the type it needs, so
 * a method only works on an instance built with the matching constructor.
 */
package app.notification2

import android.content.Context

import androidx.compose.foundation.gestures.snapping.k_2
import androidx.compose.material3.carousel.f

import com.airbnb.lottie.i_2
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.r_2

import java.io.InputStream
import java.util.ArrayList
import java.util.zip.ZipInputStream

import kotlinx.datetime.internal.format.g_2
import kotlinx.datetime.internal.format.m_2
import kotlinx.datetime.internal.format.o_2

import com.airbnb.lottie.utils.Logger
import snap.CarouselSnapping
import support.Dependency

@Suppress("UNCHECKED_CAST")
class ZipAnimationLoader : k_2 {
    /** The object the selected behaviour works on. */
    @JvmField
    val target: Any

    constructor() {
        target = ArrayList<Any?>()
    }

    constructor(params: NotificationParams, dependency: Dependency) {
        target = params
    }

    constructor(state: f) {
        target = state
    }

    override fun a(
        layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int, itemCount: Int): Int {
        // The position comes from CarouselSnapping.snapPosition, using the current value of the
        // state's d together with the item index and count.
        return CarouselSnapping.snapPosition((target as f).d.value, itemIndex, itemCount)
    }

    /** Adds the format, or each part of a concatenated format, to the collected list. */
    fun add(format: m_2<*>) {
        // A g_2 is flattened one level only: its parts go in as they are, even if a part is itself
        // a g_2. Formats that are neither o_2 nor g_2 are not added.
        val formats = target as ArrayList<Any?>
        if (format is o_2<*>) {
            formats.add(format)
        } else if (format is g_2<*>) {
            for (part in format.a) {
                formats.add(part)
            }
        }
    }

    fun parseZipAnimation(
        context: Context, inputStream: InputStream, contentType: String?, cacheKey: String?): r_2 {
        var type = contentType
        // A null content type is treated as "application/json", so only a type containing one of
        // the three zip media types goes on to parsing.
        if (type == null) {
            type = "application/json"
        }
        if (!type.contains("application/zip") && !type.contains("application/x-zip")
            && !type.contains("application/x-zip-compressed")) {
            throw NullPointerException()
        }
        Logger.debug("Handling zip response.")
        val fileExtension = FileExtension.ZIP
        if (cacheKey != null) {
            NotificationParams.cacheFileName(fileExtension, true)
            throw NullPointerException()
        }
        val result = i_2.d(context, ZipInputStream(inputStream), null)
        if (cacheKey != null && result.a != null) {
            NotificationParams.cacheFileName(fileExtension, true)
            throw NullPointerException()
        }
        return result
    }
}
