/*
 * On each call, reads the property's current lambda and passes it the LatLng; if the property
 * holds null, nothing happens.
 */
package com.google.maps.android.compose

import com.google.android.gms.maps.model.LatLng
import kotlin.reflect.KProperty0

internal class C_2(
    val callback: KProperty0<((LatLng) -> Unit)?>
) : P2.b_2.k_2 {
    override fun a(latLng: LatLng) {
        callback.invoke()?.invoke(latLng)
    }
}
