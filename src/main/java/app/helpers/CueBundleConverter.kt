/*
 * Turns a cue object into a Bundle, writing its text, three kinds of custom spans, its numeric
 * layout fields and its bitmap as PNG bytes, each under a key constant from a_2. The same apply
 * tests a list for the Throwable class instead when kind is 4. Each span entry is built by c_2.a
 * from the spanned text, the span, a type id and an optional bundle of the span's own fields.
 * invoke only casts its listener. The event-info constructors fix kind at 0 or 1, so only the Int
 * constructor can select the list check.
 */
package app.helpers

import G0.b_2
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import kotlin.jvm.internal.Intrinsics
import z0.a_2
import z0.c_2
import z0.d_2
import z0.f
import z0.g_2

/** Converts a cue to a [Bundle], or checks whether a list contains the [Throwable] class. */
class CueBundleConverter : A0.m_2.a_2<Any?>, com.google.common.base.e_2<Any?, Any?> {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun apply(value: Any?): Any? {
        // Every kind other than 4 treats the value as a cue, so a non-cue value there throws
        // ClassCastException.
        if (kind == 4) {
            return (value as List<*>).contains(Throwable::class.java)
        }
        val intentFilter = value as a_2
        val bundle = Bundle()
        val textCharSequence = intentFilter.a
        // A null text writes neither the text key nor the span list; all other fields are still
        // written.
        if (textCharSequence != null) {
            bundle.putCharSequence(a_2.r, textCharSequence)
            // Plain, non-Spanned text is stored as is, with no span list.
            if (textCharSequence is Spanned) {
                val textArrayList = ArrayList<Bundle>()
                val spannedText = textCharSequence

                // Each custom span kind is bundled with its type id (1, 2 or 3).
                for (annotation in spannedText.getSpans(0, spannedText.length, f::class.java)) {
                    val annotationBundle = Bundle()
                    annotationBundle.putString(f.c, annotation.a)
                    annotationBundle.putInt(f.d, annotation.b)
                    // The entry gets type id 1 and carries the span's string and int fields in its
                    // extra bundle.
                    textArrayList.add(c_2.a(spannedText, annotation, 1, annotationBundle))
                }

                for (ruby in spannedText.getSpans(0, spannedText.length, g_2::class.java)) {
                    val rubyBundle = Bundle()
                    // Ruby spans carry three int fields, all stored in the extra bundle for type
                    // id 2.
                    rubyBundle.putInt(Composer.d, ruby.a)
                    rubyBundle.putInt(Composer.e, ruby.b)
                    rubyBundle.putInt(Composer.f, ruby.c)
                    textArrayList.add(c_2.a(spannedText, ruby, 2, rubyBundle))
                }

                for (size in spannedText.getSpans(0, spannedText.length, d_2::class.java)) {
                    // Type 3 spans have no fields of their own, so no extra bundle is passed.
                    textArrayList.add(c_2.a(spannedText, size, 3, null))
                }

                // Store the span bundles only if any were found.
                if (textArrayList.isNotEmpty()) {
                    bundle.putParcelableArrayList(a_2.s, textArrayList)
                }
            }
        }

        // b and c go in through putSerializable, so a null value is written as a null entry rather
        // than skipped.
        bundle.putSerializable(a_2.t, intentFilter.b)
        bundle.putSerializable(a_2.u, intentFilter.c)
        bundle.putFloat(a_2.x, intentFilter.e)
        bundle.putInt(a_2.y, intentFilter.f)
        bundle.putInt(a_2.z, intentFilter.g)
        bundle.putFloat(a_2.A, intentFilter.h)
        bundle.putInt(a_2.B, intentFilter.i)
        bundle.putInt(a_2.C, intentFilter.n)
        bundle.putFloat(a_2.D, intentFilter.o)
        bundle.putFloat(a_2.E, intentFilter.j)
        bundle.putFloat(a_2.F, intentFilter.k)
        bundle.putBoolean(a_2.H, intentFilter.l)
        bundle.putInt(a_2.G, intentFilter.m)
        bundle.putInt(a_2.I, intentFilter.p)
        bundle.putFloat(a_2.J, intentFilter.q)

        // A null bitmap writes no byte-array key.
        intentFilter.d?.let { bitmapBytes ->
            val bitmapStream = ByteArrayOutputStream()
            // PNG compression ignores the quality argument 0; the Boolean result of compress is
            // passed to A0.a_2.e.
            A0.a_2.e(bitmapBytes.compress(Bitmap.CompressFormat.PNG, 0, bitmapStream))
            bundle.putByteArray(a_2.w, bitmapStream.toByteArray())
        }

        return bundle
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
     * Only fixes kind at 0; the arguments are ignored.
     */
    constructor(eventInfo: b_2.a_2?, value: Int) {
        kind = 0
    }

    /**
     * Only fixes kind at 1; the arguments are ignored.
     */
    constructor(eventInfo: b_2.a_2?, loadInfo: M0.i_2?, mediaLoad: M0.l_2?) {
        kind = 1
    }

    companion object {
        @JvmStatic
        fun getBundleValue(
            bundle: Bundle?,
            bundleName: String?,
            value: String?,
            valueName: String?,
            key: String?,
        ): Any? {
            // Each check throws when its value is null and names it by the given string, so a null
            // bundle never reaches the !! below.
            Intrinsics.checkNotNullParameter(bundle, bundleName)
            Intrinsics.checkNotNullParameter(value, valueName)
            // Bundle.get returns null for a key that is absent.
            return bundle!!.get(key)
        }

        @JvmStatic
        fun invokeComposable(
            property2: (androidx.compose.runtime.Composer, Int) -> Unit,
            property: androidx.compose.runtime.Composer,
            content: Int,
        ) {
            // K() is called on the composer only after the content lambda returns.
            property2.invoke(property, content)
            property.K()
        }
    }
}
