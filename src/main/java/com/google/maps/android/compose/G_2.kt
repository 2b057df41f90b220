/*
 * Hands each Location to the lambda currently in the property, and does nothing if it is null.
 */
package com.google.maps.android.compose

import android.location.Location
import kotlin.reflect.KProperty0

internal class G_2(
    private val callback: KProperty0<((Location) -> Unit)?>
) : P2.b_2.q_2 {
    override fun a(location: Location) {
        callback.invoke()?.invoke(location)
    }
}
