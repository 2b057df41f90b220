/*
 * Bridges map, component and player callbacks onto one owner, casting it to the type each called
 * method needs, so an instance only works under the interface matching its owner. Info-window
 * closes walk owner's g list in order until some callback returns true; the other methods forward
 * a single value or return owner itself.
 */
package androidx.media3.exoplayer

import com.google.maps.android.compose.W0_2
import components.ComponentContainer
import components.ComponentFactory
import geo.Marker
import geo.StreetViewPanoramaOrientation
import androidx.media3.common.util.ListenerSet
import maps.GoogleMap
import maps.StreetViewPanorama

import java.util.ArrayList

class ListenerDispatcher(
    @JvmField val owner: Any?,
) : ListenerSet.Event<Any>,
    ComponentFactory,
    GoogleMap.OnInfoWindowCloseListener,
    StreetViewPanorama.OnStreetViewPanoramaClickListener {
    override fun onInfoWindowClose(marker: Marker) {
        val applier = owner as com.google.maps.android.compose.z_2
        for (node in applier.g as ArrayList<com.google.maps.android.compose.O_2>) {
            var handled = false
            // A W0_2 whose b equals the marker is offered it through f: true ends the walk,
            // anything else moves on to the next node; a W0_2 with another b falls through to the
            // w_2 check.
            if (node is W0_2) {
                if (node.b.equals(marker)) {
                    val callback = node.f
                    if (callback != null) {
                        // Only a Boolean true counts; null or any other result leaves handled
                        // false.
                        handled = callback.invoke(marker) == true
                    }
                    if (handled) {
                        return
                    }
                    continue
                }
            }
            if (node !is com.google.maps.android.compose.w_2) {
                continue
            }
            val callback = node.g.value as ((Marker) -> Any?)?
            if (callback != null) {
                handled = callback.invoke(marker) == true
            }
            if (handled) {
                break
            }
        }
    }

    override fun onStreetViewPanoramaClick(orientation: StreetViewPanoramaOrientation) {
        val node = owner as com.google.maps.android.compose.streetview.e_2
        (node.b.a.value as (StreetViewPanoramaOrientation) -> Any?).invoke(orientation)
    }

    override fun create(container: ComponentContainer): Any? = owner

    override fun invoke(listener: Any) {
        val playerListener = listener as androidx.media3.common.Player.c_2
        val info = owner as e0_2
        val flag = info.l
        playerListener.O(info.e, flag)
    }
}
