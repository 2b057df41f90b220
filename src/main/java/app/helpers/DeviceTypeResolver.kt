/*
 * Supplies small, fixed answers for several callback interfaces. It gives a device-type label from
 * system features, a codec score for MediaCodecUtil, the Firebase installations component, a new
 * Sentry metrics object, and a player-listener callback whose only effect is a cast. The
 * event-info constructors set kind to 0 or 1, but no method's result depends on it. Static helpers
 * append a formatted value with a suffix and check two arguments for null.
 */
package app.helpers

import G0.b_2
import android.content.Context
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.navigation.NavBackStackEntry
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import kotlin.jvm.internal.Intrinsics

class DeviceTypeResolver :
    A0.m_2.a_2<Any?>, MediaCodecUtil.f<Any?>, v3.f.a_2, io.sentry.util.e_2.a_2<Any?>, c3.d_2<Any?> {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun b(weakContext: Context): String {
        val packageManager = weakContext.packageManager
        // Features are tested in this order, so a device reporting both television and watch is
        // labelled tv; a device with none of the four gets an empty string.
        return when {
            packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    // Scores Google's software codecs higher.
    override fun a(codec: Any?): Int {
        // The prefix test is case-sensitive: a name starting with OMX.google scores 1, and every
        // other name scores 0.
        return if ((codec as androidx.media3.exoplayer.mediacodec.d_2).a.startsWith("OMX.google")) 1 else 0
    }

    override fun f(container: c3.q_2): Any? {
        // Building the component is left to the registrar's static a, which is given the
        // container.
        return FirebaseInstallationsRegistrar.a(container)
    }

    override fun d(): Any? {
        // Each call returns a new instance.
        return io.sentry.metrics.c_2()
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as b_2
        // Every kind only requires a non-null listener.
        when (kind) {
            0 -> analyticsListener.javaClass
            else -> analyticsListener.javaClass
        }
    }

    /**
     * Only fixes kind at 1; the arguments are ignored.
     */
    constructor(eventInfo: b_2.a_2?, firstValue: Int, secondValue: Int) {
        kind = 1
    }

    /**
     * Only fixes kind at 0; the arguments are ignored.
     */
    constructor(eventInfo: b_2.a_2?, label: String?, firstValue: Long, secondValue: Long) {
        kind = 0
    }

    companion object {
        @JvmStatic
        fun appendFormatted(value: Long, suffix: String?, builder: StringBuilder) {
            // The value is formatted by C_2.i before the suffix is appended; a null suffix appends
            // the text "null".
            builder.append(androidx.compose.ui.graphics.C_2.i(value) as Any)
            builder.append(suffix)
        }

        @JvmStatic
        fun checkArgs(
            number: Number,
            scope: androidx.compose.animation.AnimatedContentScope?,
            scopeName: String?,
            entry: NavBackStackEntry?,
            entryName: String?,
        ) {
            number.toInt()
            // Throws naming scopeName if scope is null, then does the same check for entry.
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(entry, entryName)
        }
    }
}
