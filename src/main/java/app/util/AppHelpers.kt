/*
 * Gathers unrelated helpers: an image-size gate, a rate-limited cached check, Parcel writers, a
 * cancellation builder, primitive-to-wrapper class mapping, type-checker and comparator helpers, a
 * text check on a buffer, a night-mode check and a range adjustment. Each framed Parcel writer
 * brackets its body with beginHeader and endHeader, which must be called as a pair. The
 * rate-limited check keeps its counter, timestamp and cached result in j_2 and touches them only
 * under a lock.
 */
package app.util

import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import androidx.compose.animation.core.Transition
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.E_2
import androidx.compose.ui.tooling.animation.c_2
import coil.util.j_2
import coil.util.k_2
import com.google.common.collect.B1_2
import com.google.common.collect.Ordering
import format.MissionFormatter
import io.sentry.android.core.J_2
import java.io.EOFException
import java.util.Comparator
import java.util.SortedSet
import java.util.concurrent.CancellationException
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.storage.h_2
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.a_2
import kotlin.reflect.jvm.internal.impl.types.checker.d_2
import kotlin.reflect.jvm.internal.impl.types.checker.e_2
import kotlin.reflect.jvm.internal.impl.types.checker.l_2
import okio.g_2
import layout.size.Dimension
import layout.size.Size

class AppHelpers: k_2, J_2 {
    // Coil helper

    override fun a(size: Size): Boolean {
        // Both dimensions must be larger than 100 px; a non-pixel dimension counts as unbounded.
        val width = size.width
        val height = size.height
        // Example: width 150 px with a non-pixel height gives 150 > 100 and Int.MAX_VALUE > 100,
        // so true; exactly 100 px fails because the test is strict.
        return (if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100 &&
            (if (height is Dimension.Pixels) height.px else Int.MAX_VALUE) > 100
    }

    /**
     * Returns a cached boolean and recomputes it only after enough calls or enough time, so the
     * listing below runs rarely even when this is called often.
     */
    override fun b(): Boolean {
        val timeout = 30000
        val accessLimit = 30
        val totalFileDelta = 800

        synchronized(j_2.a) {
            // The counter is post-incremented, so with a limit of 30 the 31st call since the last
            // reset triggers a refresh; any call more than 30,000 ms after the last refresh also
            // does.
            if (j_2.c++ >= accessLimit || SystemClock.uptimeMillis() > j_2.d + timeout) {
                j_2.c = 0
                j_2.d = SystemClock.uptimeMillis()
                // A null listing counts as zero entries, giving true; 799 entries gives true, 800
                // gives false.
                j_2.e = (j_2.b.list() ?: emptyArray()).size < totalFileDelta
            }
            return j_2.e
        }
    }

    companion object {
        // Parcel writing helpers

        fun writeBundle(parcel: Parcel, header: Int, value: Bundle?) {
            // A null value writes nothing, not even the header, so the field is simply absent; the
            // other nullable writers behave the same way.
            if (value == null) return
            val start = beginHeader(parcel, header)
            parcel.writeBundle(value)
            endHeader(parcel, start)
        }

        fun writeBinder(parcel: Parcel, header: Int, value: IBinder?) {
            if (value == null) return
            val start = beginHeader(parcel, header)
            parcel.writeStrongBinder(value)
            endHeader(parcel, start)
        }

        fun <T : Parcelable?> writeParcelable(
            parcel: Parcel, header: Int, value: T?, parcelableFlags: Int
        ) {
            if (value == null) return
            val start = beginHeader(parcel, header)
            value.writeToParcel(parcel, parcelableFlags)
            endHeader(parcel, start)
        }

        /**
         * Writes the header int and a zero placeholder for the body length, then returns the
         * position just after the placeholder, which the caller must pass to endHeader once the
         * body is written.
         */
        fun beginHeader(parcel: Parcel, header: Int): Int {
            // The high 16 bits are all set, so for header 5 the written int is 0xffff0005; header
            // must fit in the low 16 bits.
            parcel.writeInt(header or 0xffff0000.toInt())
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        fun endHeader(parcel: Parcel, start: Int) {
            // Seeks back 4 bytes to the placeholder from beginHeader, overwrites it with the body
            // size, then restores the write position; with start 8 and end 20 it writes 12 at
            // position 4 and resumes at 20.
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        fun writeString(parcel: Parcel, header: Int, value: String?) {
            if (value == null) return
            val start = beginHeader(parcel, header)
            parcel.writeString(value)
            endHeader(parcel, start)
        }

        fun writeIntPair(parcel: Parcel, header: Int, value: Int) {
            // Packs header into the low 16 bits and value into the high 16 bits of one int, with
            // no length field; header 3 and value 1 give 0x00010003, and larger values lose or mix
            // bits.
            parcel.writeInt(header or (value shl 16))
        }

        fun <T : Parcelable?> writeParcelableArray(
            parcel: Parcel, header: Int, array: Array<Parcelable?>?, parcelableFlags: Int
        ) {
            if (array == null) return
            val start = beginHeader(parcel, header)
            val count = array.size
            parcel.writeInt(count)
            for (i in 0 until count) {
                val parcelable = array[i]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val valueSizePos = parcel.dataPosition()
                    // This 1 is only a placeholder: after the element is written it is overwritten
                    // with the element's byte length, so a null element reads as 0 and one that
                    // wrote 8 bytes reads as 8.
                    parcel.writeInt(1)
                    val valueStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, parcelableFlags)
                    val valueEnd = parcel.dataPosition()
                    parcel.setDataPosition(valueSizePos)
                    parcel.writeInt(valueEnd - valueStart)
                    parcel.setDataPosition(valueEnd)
                }
            }
            endHeader(parcel, start)
        }

        fun <T : Parcelable?> writeParcelableList(
            parcel: Parcel, header: Int, list: List<T>?
        ) {
            if (list == null) return
            val start = beginHeader(parcel, header)
            val count = list.size
            parcel.writeInt(count)
            for (i in 0 until count) {
                val parcelable = list[i]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val valueSizePos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val valueStart = parcel.dataPosition()
                    // Unlike the array writer, list elements are always written with flags 0.
                    parcelable.writeToParcel(parcel, 0)
                    val valueEnd = parcel.dataPosition()
                    parcel.setDataPosition(valueSizePos)
                    parcel.writeInt(valueEnd - valueStart)
                    parcel.setDataPosition(valueEnd)
                }
            }
            endHeader(parcel, start)
        }

        // Cancellation helper

        fun cancellationWithCause(
            message: String?,
            cause: Throwable?
        ): CancellationException {
            // CancellationException has no constructor taking a cause, so the cause is attached
            // afterwards with initCause.
            return CancellationException(message).also { it.initCause(cause) }
        }

        // Class helper

        @Suppress("UNCHECKED_CAST")
        fun toBoxedClass(c: Class<*>): Class<*> {
            // Maps each of the nine primitive class objects, void included, to its wrapper; any
            // other class, such as String or an already boxed Integer, comes back unchanged.
            return when (c) {
                Integer::class.javaPrimitiveType -> java.lang.Integer::class.java
                java.lang.Float.TYPE -> java.lang.Float::class.java
                java.lang.Byte.TYPE -> java.lang.Byte::class.java
                java.lang.Double.TYPE -> java.lang.Double::class.java
                java.lang.Long.TYPE -> java.lang.Long::class.java
                Character.TYPE -> java.lang.Character::class.java
                java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
                java.lang.Short.TYPE -> java.lang.Short::class.java
                java.lang.Void.TYPE -> java.lang.Void::class.java
                else -> c
            } as Class<out Any?>
        }

        // Descriptor helper

        @Suppress("NOTHING_TO_INLINE")
        inline fun createTypeCheckerState(
            errorTypesEqualToAnything: Boolean,
            stubTypesEqualToAnything: Boolean = true,
            typeSystemContext: a_2 = l_2.a,
            kotlinTypePreparator: d_2 = d_2.a_2.f,
            kotlinTypeRefiner: e_2.a_2 = e_2.a_2.f
        ): TypeCheckerState = TypeCheckerState(
            errorTypesEqualToAnything,
            stubTypesEqualToAnything,
            typeSystemContext,
            kotlinTypePreparator,
            kotlinTypeRefiner
        )

        // Kotlin helper

        @Suppress("NOTHING_TO_INLINE")
        inline operator fun <T> h_2<T>.invoke(property: KProperty<*>): T = this.invoke()

        // Guava helper

        fun hasComparator(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
            // Only sorted sets and B1_2 instances have a comparator to compare; any other iterable
            // returns false, even if its elements are in order.
            val thatComparator: Comparator<*> = when (iterable) {
                is SortedSet<*> -> {
                    // A sorted set without a comparator uses natural ordering.
                    iterable.comparator() ?: Ordering.natural<Comparable<Any>>()
                }
                is B1_2<*> -> iterable.comparator()
                else -> return false
            }
            return comparator == thatComparator
        }

        // Compose helper

        fun wrapTransition(transition: Transition<*>): c_2 {
            return c_2(transition)
        }

        // Compose UI helper

        fun isLayoutRoot(node: LayoutNode): Boolean {
            return node.g != null &&
                (node.O()?.g == null || node.C().b)
        }

        // Okio helper

        fun isProbablyText(buffer: g_2): Boolean {
            try {
                val prefix = g_2()
                // byteCount is buffer.d capped at 64; the reads below run on prefix, not on
                // buffer.
                val byteCount = if (buffer.d < 64) buffer.d else 64
                buffer.X(prefix, 0L, byteCount)
                // Inspects up to 16 code points of the first 64 bytes for control characters.
                repeat(16) {
                    if (prefix.L()) {
                        return true
                    }
                    val codePoint = prefix.Q0()
                    // Tab, newline and carriage return are control characters but also whitespace,
                    // so they pass; a NUL code point returns false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (_: EOFException) {
                // An EOFException from the copy or from reading a code point means not text.
                return false
            }
        }

        // Compose configuration helper

        fun isNightMode(g: androidx.compose.runtime.Composer): Boolean {
            // Infix and binds tighter than ==, so only the night bits are compared; NIGHT_NO and
            // NIGHT_UNDEFINED both give false.
            return (g.y(AndroidCompositionLocals_androidKt.a) as Configuration).uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

        // Adjusts thisRange for the removal of otherRange.
        fun intersectRange(
            thisRange: Long,
            otherRange: Long
        ): Long {
            var start = E_2.f(thisRange)
            var end = E_2.e(thisRange)
            // Strict overlap test: with this 0..3 and other 3..5 it fails, and since end 3 is not
            // greater than 3 the range is returned unchanged.
            if (E_2.f(otherRange) < E_2.e(thisRange) && E_2.f(thisRange) < E_2.e(otherRange)) {
                // Here the result collapses to an empty range at the other range's start.
                if (E_2.a(otherRange, thisRange)) {
                    start = E_2.f(otherRange)
                    end = start
                } else if (E_2.a(thisRange, otherRange)) {
                    end -= E_2.d(otherRange)
                } else {
                    val otherStart = E_2.f(otherRange)
                    // Partial overlap: if this range begins first, its end is cut back to the
                    // other's start; otherwise it moves to begin at the other's start and its end
                    // drops by E_2.d(otherRange).
                    if (start >= E_2.e(otherRange) || otherStart > start) {
                        end = E_2.f(otherRange)
                    } else {
                        start = E_2.f(otherRange)
                        end -= E_2.d(otherRange)
                    }
                }
            } else if (end > E_2.f(otherRange)) {
                // Reached only when this range lies wholly after the other, e.g. other 2..5 and
                // this 7..9, so both ends shift down by E_2.d(otherRange).
                start -= E_2.d(otherRange)
                end -= E_2.d(otherRange)
            }
            return MissionFormatter.range(start, end)
        }
    }
}
