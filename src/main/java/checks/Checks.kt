/*
 * Groups stateless helpers: argument checks that throw IllegalArgumentException or
 * NullPointerException, duration unit conversion through java.util.concurrent.TimeUnit, a ratio
 * built from color longs, interpolation of a carousel item, and recursive lookups and structural
 * equality over reflection descriptors. areTypesEqual and areSimpleTypesEqual call each other, so
 * the depth of nested type arguments sets how deep the recursion goes. findClassByFqName and
 * findContainingClass each recurse on themselves, one level per call. The three @JvmField vars are
 * the only state, and none of the methods touches them.
 */
package checks

import android.content.Context
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.text.z_2
import androidx.compose.material3.carousel.g_2
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.C_2
import com.google.android.gms.internal.maps.u_2
import com.google.common.base.k_2
import de.torledex.planetwild.model.platform.Platform
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.descriptors.i_2
import kotlin.reflect.jvm.internal.impl.descriptors.w_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import typemodel.SimpleTypeModel
import typemodel.TypeArgumentModel
import typemodel.TypeModel
import util.BackgroundTasks

object Checks {
    @JvmField
    var context: Context? = null
    @JvmField
    var enabled: Boolean? = null
    @JvmField
    var mapsClient: u_2? = null

    /**
     * Always throws. index picks the parameter name and the method name separately: 5 gives
     * 'subtype' with 'assertSubtype', 3 gives 'a' with 'assertEqualTypeConstructors', and 0 or any
     * unlisted index gives 'a' with 'assertEqualTypes'.
     */
    fun throwNotNullArgument(index: Int){
        val array = arrayOfNulls<Any?>(3)
        when (index){
            1, 4 -> array[0] = "b"
            2, 7 -> array[0] = "typeCheckingProcedure"
            5, 10 -> array[0] = "subtype"
            6, 11 -> array[0] = "supertype"
            8 -> array[0] = "type"
            9 -> array[0] = "typeProjection"
            else -> array[0] = "a"
        }
        array[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
        when (index){
            3, 4 -> array[2] = "assertEqualTypeConstructors"
            5, 6, 7 -> array[2] = "assertSubtype"
            8, 9 -> array[2] = "capture"
            10, 11 -> array[2] = "noCorrespondingSupertype"
            else -> array[2] = "assertEqualTypes"
        }
        // The three array slots fill the three %s placeholders in order: parameter name, class
        // path, method name.
        val msg = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *array)
        throw IllegalArgumentException(msg)
    }

    /**
     * Builds mixedFg from contentAlpha and contentFg over containerBg, then compares the z_2.p
     * score of mixedFg alone with the score of containerFg passed through z_2.m together with
     * mixedFg.
     */
    fun contrastRatio(
        contentFg: Long,
        contentAlpha: Float,
        containerFg: Long,
        containerBg: Long
    ): Float {
        val mixedFg = z_2.m(C_2.b(contentAlpha, contentFg), containerBg)
        val l1 = z_2.p(z_2.m(containerFg, mixedFg)) + 0.05f
        val l2 = z_2.p(mixedFg) + 0.05f
        // Dividing larger by smaller keeps the result at 1 or above whatever the argument order;
        // for example, scores 1.0 and 0.0 give 1.05 / 0.05 = 21.
        return if (l1 > l2) l1 / l2 else l2 / l1
    }

    fun checkNotNullEntry(key: Any?, value: Any?) {
        // The key is checked first, so an entry where both are null reports the null key.
        if (key == null) {
            throw NullPointerException("null key in entry: null=" + value)
        } else if (value == null) {
            throw NullPointerException("null value in entry: " + key + "=null")
        }
    }

    /**
     * Zero passes and only negatives throw; a null name shows up as the text null in the message.
     */
    fun checkNonNegative(value: Int, name: String?) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    fun checkNonNegativeDistance(distance: Long) {
        if (distance < 0L) {
            throw IllegalArgumentException("distance cannot be negative but was: $distance")
        }
    }

    /**
     * Unlike checkNonNegative, zero also throws here.
     */
    fun checkPositive(value: Int, name: String?) {
        if (value <= 0) {
            throw IllegalArgumentException("$name must be positive but was: $value")
        }
    }

    fun checkCanRemove(canRemove: Boolean) {
        k_2.o(
            "no calls to next() since the last call to remove()",
            canRemove
        )
    }

    fun createTransitionInfo(transition: Transition<*>): androidx.compose.ui.tooling.animation.i_2<*>? {
        val value = transition.a.a()
        // If the value is null, states is null and the method returns null. An enum value yields
        // every constant of its class, so a three-constant enum gives three states; any other
        // value yields a set holding only that value.
        val states: Set<*>? = value?.let {
            value.javaClass.enumConstants?.toSet() ?: setOf(value)
        }

        // The class name is resolved without a label, but not kept
        if (value != null && transition.c == null) {
            value::class.simpleName
        }

        return states?.let {
            androidx.compose.ui.tooling.animation.i_2(transition, it)
        }
    }

    fun convertDuration(d: Double, rawSourceUnit: DurationUnit, rawTargetUnit: DurationUnit): Double {
        val sourceUnit = rawSourceUnit.toTimeUnit()
        val convert = rawTargetUnit.toTimeUnit().convert(1, sourceUnit)
        // convert is the count of target units in one source unit. It is positive when the target
        // is as fine or finer: seconds to milliseconds gives 1000, so 2.5 becomes 2500.0.
        return if (convert > 0) {
            d * convert
        } else {
            // A coarser target truncates the first convert to 0, so this divides by the number of
            // source units in one target unit: 90 seconds to minutes is 90 / 60 = 1.5.
            d / sourceUnit.convert(1, rawTargetUnit.toTimeUnit())
        }
    }

    /**
     * TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
     * overflow; for example, 1500 milliseconds to seconds gives 1.
     */
    fun convertLongDuration(l: Long, rawSourceUnit: DurationUnit, rawTargetUnit: DurationUnit): Long {
        val targetTimeUnit = rawTargetUnit.toTimeUnit()
        val result = targetTimeUnit.convert(l, rawSourceUnit.toTimeUnit())
        return result
    }

    /**
     * Computes the same way as convertLongDuration, with the same truncation and clamping.
     */
    fun convertLongDurationAlt(l: Long, rawSourceUnit: DurationUnit, rawTargetUnit: DurationUnit): Long {
        val targetTimeUnit = rawTargetUnit.toTimeUnit()
        val result = targetTimeUnit.convert(l, rawSourceUnit.toTimeUnit())
        return result
    }

    fun findContainingClass(receiver: i_2): f? {
        val containingDeclaration: i_2? = receiver.d_5()
        // A null d_5() result, or a receiver that is itself a w_2, ends the walk with null.
        return if (containingDeclaration == null || receiver is w_2) {
            null
        } else if (containingDeclaration!!.d_5() !is w_2) {
            val findContainingClass: f? =
                findContainingClass(
                    containingDeclaration
                )
            findContainingClass
        } else if (containingDeclaration is f) {
            containingDeclaration
        } else {
            null
        }
    }

    fun isIos(platform: Platform): Boolean {
        return platform == Platform.Ios
    }

    fun lerpCarouselItem(start: g_2, stop: g_2, fraction: Float): g_2 {
        return g_2(
            BackgroundTasks.lerp(start.a, stop.a, fraction),
            BackgroundTasks.lerp(start.b, stop.b, fraction),
            BackgroundTasks.lerp(start.c, stop.c, fraction),
            if (fraction < 0.5f) start.d else stop.d,
            if (fraction < 0.5f) start.e else stop.e,
            if (fraction < 0.5f) start.f else stop.f,
            BackgroundTasks.lerp(start.g, stop.g, fraction)
        )
    }

    fun findClassByFqName(
        module: kotlin.reflect.jvm.internal.impl.descriptors.v_2,
        fqName: kotlin.reflect.jvm.internal.impl.name.c_2,
        lookupLocation: NoLookupLocation
    ): d_2? {
        // This is the only base case for the recursion on fqName.e() further down.
        if (fqName.d()) {
            return null
        }
        // The cast below throws ClassCastException if this scope is not an a_2.
        val scope: MemberScope = module.I(fqName.e()).k()
        // Class declared directly in the parent package
        val topLevelClass =
            (scope as kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2).d(fqName.f(), lookupLocation) as? d_2
        if (topLevelClass == null) {
            // Otherwise a class nested in the class named by the parent
            val outerClass = findClassByFqName(module, fqName.e(), lookupLocation)
            // Looks up the same last name f() inside t0() of the resolved outer class; a miss at
            // every level gives null.
            val nestedClass = if (outerClass == null) null else outerClass.t0().d(fqName.f(), lookupLocation)
            return nestedClass as? d_2
        }
        return topLevelClass
    }

    fun areTypesEqual(
        context: kotlin.reflect.jvm.internal.impl.types.checker.a_2,
        a: SimpleTypeModel,
        b: SimpleTypeModel
    ): Boolean {
        // Cheap checks run first: equal W counts, equal q, the same nullness of j0, and F on y.
        // Equal W also keeps Q(b, i) in range in the loop.
        if (
            context.W(a) == context.W(b) &&
            context.q(a) == context.q(b) &&
            (context.j0(a) == null) == (context.j0(b) == null) &&
            context.F(context.y(a), context.y(b))
        ) {
            // h0 can accept the pair outright, which skips the argument-by-argument loop.
            if (context.h0(a, b)) {
                return true
            }
            val parametersCount: Int = context.W(a)
            var i = 0
            while (i < parametersCount) {
                val next = i + 1
                // These locals shadow the parameters. Their initializers still read parameters a
                // and b, and after them a and b mean the i-th arguments.
                val a: TypeArgumentModel = context.Q(a, i)
                val b: TypeArgumentModel = context.Q(b, i)
                // Both arguments must agree on T; when T is true for both, nothing else about them
                // is compared.
                if (context.T(a) != context.T(b)) {
                    return false
                }
                // Otherwise c0 must match, and f0 of each goes to areSimpleTypesEqual, which calls
                // back into this method.
                if (!context.T(a) &&
                    (context.c0(a) != context.c0(b) ||
                            !areSimpleTypesEqual(
                                context,
                                context.f0(a),
                                context.f0(b)
                            ))
                ) {
                    return false
                }
                i = next
            }
            return true
        }
        return false
    }

    fun areSimpleTypesEqual(
        context: kotlin.reflect.jvm.internal.impl.types.checker.a_2,
        a1: TypeModel,
        b1: TypeModel
    ): Boolean {
        // The same instance counts as equal without any lookup.
        if (a1 === b1) return true
        val a_x = context.u(a1)
        val b_x = context.u(b1)
        // If u is missing on either side, both sides must provide v, and then the k parts and the
        // i parts are compared pairwise. If either side lacks v, the result is false. When both
        // sides give u, only those are compared.
        return if (a_x == null || b_x == null) {
            val a_y = context.v(a1)
            val b_y = context.v(b1)
            if (a_y == null || b_y == null) {
                return false
            }
            areTypesEqual(context, context.k(a_y), context.k(b_y)) &&
                    areTypesEqual(context, context.i(a_y), context.i(b_y))
        } else {
            areTypesEqual(context, a_x, b_x)
        }
    }

    fun zIndex(modifier: androidx.compose.ui.Modifier, zIndex: Float) =
        modifier.X(ZIndexElement(zIndex))

    /**
     * Multiplies, rotates left by 15 bits (shl 15 or ushr 17 on a 32-bit Int), then multiplies
     * again. Int overflow wraps silently, so every input maps to some Int, and 0 maps to 0.
     */
    fun murmurHash(value: Int): Int {
        var value = value.toInt() * -862048943
        value = (value shl 15) or (value ushr 17)
        value *= 461845907


        return value
    }

}
