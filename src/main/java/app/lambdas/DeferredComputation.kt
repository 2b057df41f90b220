/*
 * Runs one of three deferred computations picked by caseIndex from two captured values. Case 0
 * cuts the path out of a ParsedUri spec, and case 1 clears a Boolean state and then calls a
 * callback. Every other index builds a standard serial descriptor named by capture0.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import serialization.DescriptorKind
import serialization.SerialDescriptor
import serialization.SerialDescriptors
import serializers.DescriptorSource

class DeferredComputation(val capture0: Any?, val caseIndex: Int, val capture1: Any?): Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // An empty capture0 list gives an empty path, and capture1 is never read.
                if ((capture0 as ArrayList<*>).isEmpty()) {
                    ""
                } else {
                    val thisRef = capture1 as ParsedUri

                    // Path starts at the first '/' after "<scheme>://" and ends before the query or fragment
                    val start = thisRef.spec.indexOf('/', startIndex = thisRef.protocol.name.length + 3)
                    if (start != -1) {
                        thisRef.spec.substring(
                            start,
                            thisRef
                                .spec
                                .indexOfAny(charArrayOf('?', '#'), startIndex = start)
                                .takeIf { it != -1 }
                                ?: thisRef.spec.length)

                    } else {
                        ""
                    }
                }
            }
            1 -> {
                (capture1 as MutableState<Boolean>).value = false
                (capture0 as Function0<*>).invoke()
                Unit
            }
            else ->
                return SerialDescriptors.buildDescriptor(capture0 as String, DescriptorKind.Standard, arrayOf<SerialDescriptor>(), coil.compose.j_2(capture1 as DescriptorSource, 8))
        }
    }
}
