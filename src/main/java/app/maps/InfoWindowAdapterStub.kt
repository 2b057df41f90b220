/*
 * Serves the info window binder calls: for code 1 or 2 it reads a strong binder from data, wraps
 * it with c_2.s0 and R2.g_2 to get the marker value, and invokes the x_2 in state.d with it. If
 * that returns a W0_2 whose h (code 1) or i (code 2) content is non-null, a ComposeView in the
 * context of the MapContainerView from state.c renders that content for the marker and is passed
 * to M_2.a with window.a. The reply carries that view through J2.c_2, or null when none was built.
 * Any other code returns false.
 */
package app.maps

import android.os.Parcel
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.internal.maps.c_2
import com.google.android.gms.internal.maps.i_2
import com.google.android.gms.internal.maps.r_2
import com.google.maps.android.compose.M_2
import com.google.maps.android.compose.W0_2
import com.google.maps.android.compose.k_2
import com.google.maps.android.compose.x_2

/**
 * Binder stub that answers info window requests with a [ComposeView] showing the marker's composable content.
 */
class InfoWindowAdapterStub(@JvmField val state: k_2) :
    i_2("com.google.android.gms.maps.internal.IInfoWindowAdapter") {
    override fun x(code: Int, data: Parcel, reply: Parcel): Boolean =
        when (code) {
            // Code 2 repeats this path line for line and differs only in reading window.i instead
            // of window.h.
            1 -> {
                val delegate = c_2.s0(data.readStrongBinder())
                r_2.b(data)
                val marker = R2.g_2(delegate)
                val adapter = state.d as x_2
                val window = adapter.invoke(marker) as W0_2?
                val content = window?.h
                val view: ComposeView? = if (window != null && content != null) {
                    val mapView = state.c as MapContainerView
                    ComposeView(mapView.context).apply {
                        this.setContent { content(marker) }
                        M_2.a(mapView, this, window.a)
                    }
                } else null
                // writeNoException goes before the result because a binder reply is read back in
                // that order.
                reply.writeNoException()
                r_2.d(reply, J2.c_2(view))
                true
            }
            2 -> {
                val delegate = c_2.s0(data.readStrongBinder())
                r_2.b(data)
                val marker = R2.g_2(delegate)
                val adapter = state.d as x_2
                val window = adapter.invoke(marker) as W0_2?
                val content = window?.i
                val view: ComposeView? = if (window != null && content != null) {
                    val mapView = state.c as MapContainerView
                    ComposeView(mapView.context).apply {
                        this.setContent { content(marker) }
                        M_2.a(mapView, this, window.a)
                    }
                } else null
                reply.writeNoException()
                r_2.d(reply, J2.c_2(view))
                true
            }
            else -> false
        }
}
