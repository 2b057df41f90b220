/*
 * Each call to a() invokes the property's current no-argument lambda, or does nothing if it is
 * null.
 */
package com.google.maps.android.compose

import kotlin.reflect.KProperty0

internal class E_2(
    private val callback: KProperty0<(() -> Unit)?>
) : P2.b_2.l_2 {
    override fun a() {
        callback.invoke()?.invoke()
    }
}
