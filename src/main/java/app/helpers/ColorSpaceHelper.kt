/*
 * Supplies several small, unrelated callbacks: a converter that returns the simple class name of a
 * value's b() result, an sRGB-style encoding curve that keeps the input's sign, and a
 * player-listener callback whose only effect is a cast. It also has static helpers for Compose
 * interaction sources, string joining and mutable property references. The kind field comes from
 * the constructors: 0 or 1 from the event-info ones, or any value from the Int one. No method's
 * result depends on it.
 */
package app.helpers

import G0.b_2
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KMutableProperty1

class ColorSpaceHelper :
    A0.m_2.a_2<Any?>, com.google.common.base.e_2<Any?, Any?>, androidx.compose.ui.graphics.colorspace.i_2 {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun apply(value: Any?): Any? {
        return (value as S0.n_2).b().javaClass.simpleName
    }

    // Inverse of the sRGB-style transfer curve, applied to the magnitude and keeping the sign.
    override fun e(x: Double): Double {
        var y = x
        val negative = x < 0.0
        if (negative) {
            y = -y
        }

        // The branch is chosen on the magnitude. For example, x = -0.001 gives y = 0.001, which is
        // below the threshold, so y / 0.07739938 ≈ 0.01292 and the result is -0.01292.
        y = if (y >= 0.0031308049535603718) {
            (Math.pow(y, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
        } else {
            y / 0.07739938080495357
        }

        return if (negative) -y else y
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
     * Only fixes kind at 1; the event info is ignored.
     */
    constructor(eventInfo: b_2.a_2?) {
        kind = 1
    }

    /**
     * Only fixes kind at 0; both arguments are ignored.
     */
    constructor(eventInfo: b_2.a_2?, intentFilter: androidx.media3.common.C_2?) {
        kind = 0
    }

    companion object {
        @JvmStatic
        fun createInteractionSource(intentFilter: ComposerImpl): androidx.compose.foundation.interaction.k_2 {
            val interactionSource = androidx.compose.foundation.interaction.k_2()
            // The new source is handed to the composer's F before being returned, so the caller
            // gets the same instance that F received.
            intentFilter.F(interactionSource)
            return interactionSource
        }

        @JvmStatic
        fun concat(first: String, second: String?): String {
            // A null second is appended as the text "null", e.g. concat("a", null) gives "anull".
            return first + second
        }

        @JvmStatic
        fun mutablePropertyReference(
            owner: Class<*>?,
            name: String?,
            signature: String?,
            flags: Int,
            factory: kotlin.jvm.internal.r_2?,
        ): KMutableProperty1<*, *>? {
            // The raw reference is built first and then passed through the factory's
            // mutableProperty1; a null factory fails at the cast.
            return (factory as kotlin.jvm.internal.r_2).mutableProperty1(
                MutablePropertyReference1Impl(owner, name, signature, flags)
            )
        }
    }
}
