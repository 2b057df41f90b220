/*
 * Combines unrelated behaviours in one class: the constructor fixes a kind code and a target
 * object, and each method casts target to the type it needs, so a method only works on an instance
 * built with the matching constructor. Bundle-backed calls read notification parameters, trying a
 * "gcm.n." key and then its "gcm.notification." spelling, and parse the text into booleans,
 * numbers, JSON arrays, vibration and light settings or localized strings. Resources-backed calls
 * build media track labels by joining role, language, size, channel and bitrate fragments. Other
 * calls keep a key-to-scope map, forward scroll queries to list or pager state, or serve one cue
 * list.
 */
package app.notification2

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.collection.MutableScatterSet
import androidx.collection.P_2
import androidx.collection.Y_2
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.h_2
import androidx.compose.foundation.lazy.layout.g_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.d_2
import androidx.compose.ui.layout.f0_2
import androidx.media3.common.o_2
import androidx.media3.common.u_2

import com.airbnb.lottie.network.FileExtension

import diagnostics.LogWriter


import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.MissingFormatArgumentException

import kotlin.collections.v_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.q_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.k_2

import org.json.JSONArray
import org.json.JSONException

import reflection.SourceElementInfo
import subtitles.CueList
import tasks.TrackLabelProvider
import util.Checks
import util.Platform

@Suppress("UNCHECKED_CAST")
class NotificationParams : TrackLabelProvider, g_2, CueList, k_2.c_2 {
    /** Selects which of the combined behaviours this instance provides. */
    @JvmField
    val kind: Int

    /** The object the selected behaviour works on. */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // General constructor that takes the kind as given; in the scroll methods kind 2 picks the
        // LazyListState branch and every other kind the PagerState branch, so the target must be
        // of the matching type.
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 4, with the object from Y_2.d as target; add, remove and removeScope cast it to P_2 and
     * keep their key-to-scope entries in it.
     */
    constructor() {
        kind = 4
        target = Y_2.d<Any, Any>()
    }

    constructor(resources: Resources) {
        kind = 1
        target = resources
    }

    /**
     * Kind 7, for the Bundle readers; the payload goes through the Bundle copy constructor, so
     * later puts or removes on the caller's Bundle are not seen here, and a null payload throws
     * NullPointerException with the message "data".
     */
    constructor(data: Bundle?) {
        kind = 7
        if (data == null) {
            throw NullPointerException("data")
        }
        target = Bundle(data)
    }

    constructor(input: io.ktor.utils.io.jvm.javaio.a_2) {
        kind = 5
        target = kotlinx.serialization.json.internal.h_2(input, kotlin.text.c_2.b)
    }

    /** Get a string from the data payload by key, first checking for the gcm.n.key key.  */
    fun getStringWithFallback(noPrefixKey: String): String? {
        // The exact key wins whenever it is present. Only a missing key that starts with "gcm.n."
        // is retried with "gcm.notification.", and if that is missing too the original key is read
        // and gives null. Example: with "gcm.n.title" absent and "gcm.notification.title" set to
        // "Hi", the result is "Hi".
        val data = target as Bundle
        var key = noPrefixKey
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            val underscoreKey = key.replace("gcm.n.", "gcm.notification.")
            if (data.containsKey(underscoreKey)) {
                key = underscoreKey
            }
        }
        return data.getString(key)
    }

    fun getVibrateTimings(): LongArray? {
        // A missing, empty or malformed value already comes back as null from getJsonArray. Arrays
        // with zero or one element are rejected with a warning. Each element goes through optLong,
        // so a non-numeric entry becomes 0 instead of failing: [0, 200, "x"] yields 0, 200, 0.
        val value = getJsonArray("gcm.n.vibrate_timings") ?: return null
        try {
            if (value.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = value.length()
            val vibrateTimings = LongArray(length)
            for (i in 0 until length) {
                vibrateTimings[i] = value.optLong(i)
            }
            return vibrateTimings
        } catch (e: JSONException) {
            // Timings are invalid. Log a warning and don't set custom timings.

            LogWriter.warn(TAG, "User defined vibrateTimings is invalid: $value. Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            // Timings are invalid. Log a warning and don't set custom timings.

            LogWriter.warn(TAG, "User defined vibrateTimings is invalid: $value. Skipping setting vibrateTimings.")
            return null
        }
    }

    /** Joins the non-empty parts pairwise with a format string resource. */
    fun joinWithSeparator(vararg parts: String): String {
        // Empty parts are skipped. The first non-empty part starts the result, and each later one
        // is folded in through the two-argument format resource, with the result so far as the
        // first argument. With no non-empty parts, the empty string is returned.
        var joined = ""
        for (part in parts) {
            if (part.length > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part
                } else {
                    joined = (target as Resources).getString(2131820744, joined, part)
                }
            }
        }
        return joined
    }

    /** Copies the data, keeping only the "google.c.a." keys and "from". */
    fun getAnalyticsBundle(): Bundle {
        // Keys are read from the original while they are removed from the copy, so the loop never
        // iterates the Bundle it is changing.
        val data = target as Bundle
        val bundle = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /** Removes the scope stored under the key; the key goes once nothing is left for it. */
    fun remove(key: Any, scope: Any): Boolean {
        // A stored value is either one scope or a MutableScatterSet, as add builds them. A single
        // value is compared with equals. A key that map.b cannot find, or a different single
        // scope, returns false and leaves the map unchanged.
        val map = target as P_2<Any, Any>
        val value = map.b(key) ?: return false
        if (value is MutableScatterSet<*>) {
            val set = value as MutableScatterSet<Any>
            val removed = set.j(scope)
            if (removed && set.b()) {
                map.g(key)
            }
            return removed
        }
        if (value == scope) {
            map.g(key)
            return true
        }
        return false
    }

    /** Removes the scope from every entry, dropping entries that are left empty or held only that scope. */
    fun removeScope(scope: Any) {
        // The scan reads the map's backing arrays directly: each metadata word covers eight slots,
        // one byte each, and slot s of group g is index g*8+s in the value array (group 1, slot 3
        // is index 11). lastIndex is metadata.size - 2, so a three-word array scans groups 0 and
        // 1.
        val map = target as P_2<Any, Any>
        val metadata = map.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups in which no slot is in use.
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // (group - lastIndex).inv() has its sign bit set only when group equals
                    // lastIndex, so every earlier group scans 8 slots and the last group scans 7;
                    // with lastIndex 2, groups 0 and 1 give 8 and group 2 gives 7.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val value = map.c[index]
                            val removeEntry: Boolean
                            if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<Any>
                                set.j(scope)
                                removeEntry = set.b()
                            } else {
                                // A single stored value is dropped only when it is the same
                                // instance, unlike remove, which compares with equals.
                                removeEntry = value === scope
                            }
                            if (removeEntry) {
                                map.h(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        return
                    }
                }
                // Reached when the last group was skipped by the check above, which ends the scan
                // there too.
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    override fun a() {}

    /**
     * Like the other scroll methods, kind 2 reads the LazyListState and any other kind reads the
     * PagerState.
     */
    override fun b(): Int {
        return when (kind) {
            2 -> (target as LazyListState).i().g()
            else -> (target as PagerState).m()
        }
    }

    /**
     * The one cue event sits at time 0: any negative time points to it as index 0, while time 0
     * and later have no next event, reported as -1.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    override fun d(): Int {
        return when (kind) {
            2 -> {
                val item = v_2.h0((target as LazyListState).i().h())
                item?.index ?: 0
            }
            else -> v_2.g0((target as PagerState).l().h()).index
        }
    }

    override fun e(classId: kotlin.reflect.jvm.internal.impl.name.b_2, source: SourceElementInfo): k_2.a_2? {
        if (classId == q_2.b) {
            (target as Ref.BooleanRef).element = true
        }
        return null
    }

    override suspend fun f(block: Function2<Any?, Any?, Any?>) {
        when (kind) {
            2 -> {
                val priority = MutatePriority.Default
                (target as LazyListState).e(priority, block)
            }
            else -> {
                val priority = MutatePriority.Default
                (target as PagerState).e(priority, block)
            }
        }
    }

    override fun eventTime(index: Int): Long {
        Checks.checkArgument(index == 0)
        return 0L
    }

    /**
     * Before time 0 there are no cues. From 0 onward, the target list serves as the cues for every
     * time.
     */
    override fun cuesAt(timeUs: Long): List<*> {
        return if (timeUs >= 0L) target as List<*> else Collections.emptyList<Any>()
    }

    override fun eventCount(): Int {
        return 1
    }

    override fun j(index: Int, scrollOffset: Int) {
        when (kind) {
            2 -> (target as LazyListState).k(index, scrollOffset)
            else -> {
                val state = target as PagerState
                // For the pager, the pixel offset becomes a fraction of state.o(): if o() returns
                // 400, an offset of 100 gives 0.25. Float division means an o() of 0 yields
                // infinity or NaN rather than an exception.
                val fraction = scrollOffset.toFloat() / state.o()
                val position = state.c
                position.b.m(index)
                position.f.e(index)
                position.c.f(fraction)
                position.e = null
                val remeasurement: f0_2? = state.x.value
                remeasurement?.i()
            }
        }
    }

    override fun k(): Int {
        return when (kind) {
            2 -> (target as LazyListState).h()
            else -> (target as PagerState).e
        }
    }

    override fun l(targetIndex: Int): Float {
        when (kind) {
            2 -> {
                val state = target as LazyListState
                val layoutInfo = state.i()
                // An empty visible list returns 0 before the estimate below, whose average would
                // otherwise divide by zero.
                if (!layoutInfo.h().isEmpty()) {
                    val visibleItems = layoutInfo.h()
                    var found: h_2? = null
                    for (i in 0 until visibleItems.size) {
                        val candidate = visibleItems[i]
                        if (candidate.index == targetIndex) {
                            found = candidate
                            break
                        }
                    }
                    if (found == null) {
                        // Estimate the distance from the average visible item size.
                        val items = layoutInfo.h()
                        var totalSize = 0
                        for (i in 0 until items.size) {
                            totalSize += items[i].a()
                        }
                        // The average uses integer division. Example: a() values 100 and 121
                        // average 110; with j() 10, target 5, g() 2 and h() 30, the result is 3 *
                        // 120 - 30 = 330.
                        val averageSize = totalSize / items.size
                        val sizeWithSpacing = layoutInfo.j() + averageSize
                        return ((targetIndex - state.g()) * sizeWithSpacing).toFloat() - state.h()
                    }
                    return found.c().toFloat()
                }
                return 0.0f
            }
            else -> {
                val state = target as PagerState
                val visiblePages = state.l().h()
                var found: d_2? = null
                for (i in 0 until visiblePages.size) {
                    val candidate = visiblePages[i]
                    if (candidate.index == targetIndex) {
                        found = candidate
                        break
                    }
                }
                val distance: Float
                if (found == null) {
                    // When the page is not visible, its distance is estimated. Example: target 4,
                    // j() 1, o.value.c 8, n() 300, k() 0.5 and o() 300 give 3 * 308 - 0.5 * 300 =
                    // 774.
                    val pageOffset = (targetIndex - state.j()).toFloat()
                    val pageSize = state.n()
                    distance = pageOffset * (state.o.value.c + pageSize) - state.k() * state.o()
                } else {
                    distance = found.c().toFloat()
                }
                return distance
            }
        }
    }

    override fun getTrackLabel(format: o_2): String {
        // The type comes from u_2.f on the format's m field. Only a result of -1 leads to the
        // inference below, and 2 and 1 then choose the video-style and audio-style labels.
        var trackType = u_2.f(format.m)
        val channelCount = format.A
        val height = format.t
        val width = format.s
        // Without a type from the MIME type, infer it from the codecs and then from the format's fields.
        if (trackType == -1) {
            val codecs = format.j
            var videoMimeType: String? = null
            if (codecs != null) {
                // Codecs are split on commas with any surrounding whitespace, so "avc1.4d,
                // mp4a.40.2" gives two parts. The first part whose mime type passes u_2.j sets the
                // type to 2, and otherwise the list is split again for the u_2.g test.
                val parts = if (TextUtils.isEmpty(codecs)) emptyList<String>() else codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
                for (part in parts) {
                    val mimeType = u_2.b(part)
                    if (mimeType != null && u_2.j(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    val parts = if (TextUtils.isEmpty(codecs)) emptyList<String>() else codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
                    for (part in parts) {
                        val mimeType = u_2.b(part)
                        if (mimeType != null && u_2.g(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                if (audioMimeType == null) {
                    // With no codec match, a known width or height means type 2. If neither the
                    // channel count nor format.B is known, the type stays -1, and anything else
                    // means type 1.
                    if (width != -1 || height != -1) {
                        trackType = 2
                    } else if (channelCount == -1 && format.B == -1) {
                        trackType = -1
                    } else {
                        trackType = 1
                    }
                } else {
                    trackType = 1
                }
            } else {
                trackType = 2
            }
        }
        val resources = target as Resources
        val bitrate = format.i
        val label: String
        if (trackType == 2) {
            // The bitrate is shown in millions, so 2,500,000 becomes 2.5. The size part appears
            // only when both width and height are known.
            label = joinWithSeparator(
                buildRoleLabel(format),
                if (width != -1 && height != -1) resources.getString(2131820747, width, height) else "",
                if (bitrate != -1) resources.getString(2131820745, bitrate / 1E6f) else "")
        } else if (trackType == 1) {
            label = joinWithSeparator(
                buildLanguageLabel(format),
                if (channelCount != -1 && channelCount >= 1) {
                    when (channelCount) {
                        1 -> resources.getString(2131820746)
                        2 -> resources.getString(2131820755)
                        6, 7 -> resources.getString(2131820757)
                        8 -> resources.getString(2131820758)
                        else -> resources.getString(2131820756)
                    }
                } else "",
                if (bitrate != -1) resources.getString(2131820745, bitrate / 1E6f) else "")
        } else {
            label = buildLanguageLabel(format)
        }
        // If every fragment was empty, the fallback is a resource holding the raw language tag, or
        // a generic resource when the tag is null or blank.
        if (label.length != 0) {
            return label
        }
        val language = format.d
        return if (language != null && !language.trim { it <= ' ' }.isEmpty()) {
            resources.getString(2131820760, language)
        } else {
            resources.getString(2131820759)
        }
    }

    override fun n(): Int {
        return when (kind) {
            2 -> (target as LazyListState).g()
            else -> (target as PagerState).d
        }
    }

    /** Adds the scope under the key, turning a single stored scope into a set when a second one arrives. */
    fun add(key: Any, scope: Any) {
        val map = target as P_2<Any, Any>
        // A negative index marks a missing key, and its inverse is the slot to fill (-6 gives slot
        // 5). The key and value are then written straight into arrays b and c.
        val index = map.e(key)
        val inserting = index < 0
        val existing = if (inserting) null else map.c[index]
        var value: Any = scope
        // The first scope is stored as itself, not in a set. Adding the same instance again
        // changes nothing. A different scope turns the single value into a set holding both, and
        // an existing set just takes the new scope.
        if (existing != null) {
            if (existing is MutableScatterSet<*>) {
                (existing as MutableScatterSet<Any>).d(scope)
                value = existing
            } else if (existing !== scope) {
                val set = MutableScatterSet<Any>()
                set.d(existing)
                set.d(scope)
                value = set
            } else {
                value = existing
            }
        }
        if (inserting) {
            val insertIndex = index.inv()
            map.b[insertIndex] = key
            map.c[insertIndex] = value
        } else {
            map.c[index] = value
        }
    }

    /** Builds a label from the display name of the format's language and its flag labels. */
    fun buildLanguageLabel(format: o_2): String {
        val language = format.d
        var displayName: String
        if (!language.isNullOrEmpty() && "und" != language) {
            val sdkInt = Platform.SDK_INT
            // A null, empty or "und" language gives no display name. API 21 and later parse the
            // language as a tag with Locale.forLanguageTag, and older ones pass it to Locale as a
            // plain language. API 24 and later use the DISPLAY category default.
            val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale = if (sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Capitalize the first code point.
                    val firstCodePointEnd = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, firstCodePointEnd).uppercase(displayLocale) +
                        displayName.substring(firstCodePointEnd)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // If both the display name and the role label are empty, the label falls back to format.b,
        // or to the empty string when that is null or empty.
        var label = joinWithSeparator(displayName, buildRoleLabel(format))
        if (TextUtils.isEmpty(label)) {
            val formatLabel = format.b
            label = if (!formatLabel.isNullOrEmpty()) formatLabel else ""
        }
        return label
    }

    /** Builds a label from the format's flag bits. */
    fun buildRoleLabel(format: o_2): String {
        val resources = target as Resources
        // Each set bit of format.f adds its own resource string, in the order 2, 4, 8, then 0x40
        // or 0x400 (either one adds the last string). Flags 6 join the strings for 2 and 4.
        var label = if ((format.f and 2) != 0) resources.getString(2131820748) else ""
        val flags = format.f
        if ((flags and 4) != 0) {
            label = joinWithSeparator(label, resources.getString(2131820751))
        }
        if ((flags and 8) != 0) {
            label = joinWithSeparator(label, resources.getString(2131820750))
        }
        return if ((flags and 0x440) != 0) joinWithSeparator(label, resources.getString(2131820749)) else label
    }

    /**
     * Retrieves bool value from the param dictionary.
     *
     * @return Boolean value of the parameter
     */
    fun getBoolean(key: String): Boolean {
        // "1" or "true" in any letter case gives true. A missing key gives false, because
        // toBoolean on null is false.
        val string = getStringWithFallback(key)
        return "1" == string || string.toBoolean()
    }

    /**
     * Retrieves int integer value from the param dictionary otherwise returns null.
     *
     * @return Integer value of the parameter, or null
     */
    fun getInteger(key: String): Int? {
        // Missing or empty text gives null without a log. Text such as "12a", or digits beyond the
        // Int range, logs a warning with the "gcm.n." prefix stripped from the key and gives null.
        val integerStr = getStringWithFallback(key)
        if (!TextUtils.isEmpty(integerStr)) {
            try {
                return integerStr!!.toInt()
            } catch (e: NumberFormatException) {
                LogWriter.warn(TAG, "Couldn't parse value of ${stripPrefix(key)}($integerStr) into an int")
                return null
            }
        }
        return null
    }

    /** Retrieves a JSONArray value from the param dictionary. Returns null otherwise.  */
    fun getJsonArray(key: String): JSONArray? {
        // Callers see null both for missing text and for malformed JSON, but only the malformed
        // case logs a warning.
        val s = getStringWithFallback(key)
        if (!TextUtils.isEmpty(s)) {
            try {
                return JSONArray(s)
            } catch (e: JSONException) {
                LogWriter.warn(TAG, "Malformed JSON for key ${stripPrefix(key)}: $s, falling back to default")
                return null
            }
        }
        return null
    }

    /**
     * Extracts LightSettings from the params Bundle.
     *
     *
     * This is an array of 3 values. Index 0 holds the color, in ARGB.
     */
    fun getLightSettings(): IntArray? {
        // Exactly three entries are expected: a color string for Color.parseColor, then two
        // entries read with optInt, where non-numbers become 0. An unrecognized color, or one
        // equal to the rejected constant, ends as an IllegalArgumentException and gives null.
        val value = getJsonArray("gcm.n.light_settings") ?: return null
        val lightSettings = IntArray(3)
        try {
            if (value.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val alphaChar = value.optString(0)
            lightSettings[0] = Color.parseColor(alphaChar)
            if (lightSettings[0] == -16777216) {
                // Transparent color is invalid.
                throw IllegalArgumentException("Transparent color is invalid")
            }
            lightSettings[1] = value.optInt(1)
            lightSettings[2] = value.optInt(2)
            return lightSettings
        } catch (e: JSONException) {
            // OnOffTimings are invalid. Log a warning and don't set custom lightSettings.

            LogWriter.warn(TAG, "LightSettings is invalid: $value. Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            // Color is invalid. Log a warning and don't set custom lightSettings.

            LogWriter.warn(TAG, "LightSettings is invalid: $value. ${e.message}. Skipping setting LightSettings")
        }
        return null
    }

    /**
     * Parses arguments for a localized string from the "data" json object.
     *
     *
     * Expects a `JSONArray` in the key "${prefix}_loc_args". For example,
     * "gcm.n.body_loc_args" and "gcm.notification.title_loc_args".
     *
     *
     * Will return {@code null} if there is no value for the key or if there is an error
     * parsing the `JSONArray`.
     */
    fun getLocArgs(prefix: String): Array<String?>? {
        // Each entry is read with optString, so the number 3 becomes "3". An empty JSON array
        // gives an empty array, not null, so getLocalizedString still formats with it.
        val localizationArgsJson = getJsonArray("${prefix}_loc_args") ?: return null
        val locArgc = localizationArgsJson.length()
        val locArgv = arrayOfNulls<String>(locArgc)
        for (index in 0 until locArgc) {
            locArgv[index] = localizationArgsJson.optString(index)
        }
        return locArgv
    }

    /**
     * Gets the localization key for the given prefix from the Bundle.
     */
    fun getLocKey(prefix: String): String? {
        // Return gcm.n.key if set, otherwise fall back to gcm.notification.key
        return getStringWithFallback("${prefix}_loc_key")
    }

    fun getEventTime(): Long? {
        // The key goes through getStringWithFallback, so a value under
        // "gcm.notification.event_time" also counts. Non-numeric or out-of-range text logs a
        // warning and gives null.
        val value = getStringWithFallback("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toLong()
            } catch (e: NumberFormatException) {
                LogWriter.warn(TAG, "Couldn't parse value of ${stripPrefix("gcm.n.event_time")}($value) into a long")
                return null
            }
        }
        return null
    }

    /**
     * Returns the non-localized string for the key if present, otherwise the app's string resource
     * named by the key's localization key, formatted with its arguments. Returns null if neither is
     * found or the arguments don't fit the format.
     */
    fun getLocalizedString(resources: Resources, packageName: String, keyPrefix: String): String? {
        val key = keyPrefix

        // try to get the non-localized version of the string
        val nonLoc = getStringWithFallback(key)
        // The order matters: a plain value under the key wins over any localized resource.
        if (!TextUtils.isEmpty(nonLoc)) {
            return nonLoc
        }

        // try to find the translated version of the string of the app
        val locKey = getLocKey(key)
        if (!TextUtils.isEmpty(locKey)) {
            // getIdentifier returns 0 when the package has no string resource of that name. That
            // case logs a warning and returns null.
            val resId = resources.getIdentifier(locKey, "string", packageName)
            if (resId == 0) {
                LogWriter.warn(TAG, "${stripPrefix("${keyPrefix}_loc_key")} resource not found: $keyPrefix Default value will be used.")
                return null
            }
            val args = getLocArgs(keyPrefix)
            if (args == null) {
                return resources.getString(resId)
            }
            try {
                // Too few arguments throw MissingFormatArgumentException, which is logged and
                // turns into null. Extra arguments are ignored by the formatter.
                return resources.getString(resId, *args)
            } catch (e: MissingFormatArgumentException) {
                LogWriter.warnWithError(TAG, "Missing format argument for ${stripPrefix(key)}: ${Arrays.toString(args)} Default value will be used.", e)
            }
        }
        return null
    }

    companion object {
        private const val TAG = "NotificationParams"

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // True only when "gcm.n.e" or "gcm.notification.e" holds exactly "1"; a value such as
            // "true" does not count.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripPrefix(key: String): String {
            // Only the six-character "gcm.n." prefix is removed, so "gcm.n.title" gives "title"
            // and "gcm.notification.title" is returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else key
        }

        @JvmStatic
        fun cacheFileName(extension: FileExtension, isTemp: Boolean): String {
            if (isTemp) {
                extension.tempExtension()
            } else {
                extension.extension
            }
            throw NullPointerException()
        }
    }
}
