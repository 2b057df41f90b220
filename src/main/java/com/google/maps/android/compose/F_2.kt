/*
 * Returns the current lambda's result, or false when the property holds null.
 */
package com.google.maps.android.compose

import kotlin.reflect.KProperty0

internal class F_2(
    private val callback: KProperty0<(() -> Boolean)?>
) : P2.b_2.p_2 {
    override fun a() = callback.invoke()?.invoke() ?: false
}
