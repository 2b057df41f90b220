/*
 * Passes each R2.i_2 to the property's current lambda, and skips the call when it is null.
 */
package com.google.maps.android.compose

import kotlin.reflect.KProperty0

internal class H(
    private val callback: KProperty0<((R2.i_2) -> Unit)?>
) : P2.b_2.r_2 {
    override fun a(item: R2.i_2) {
        callback.invoke()?.invoke(item)
    }
}
