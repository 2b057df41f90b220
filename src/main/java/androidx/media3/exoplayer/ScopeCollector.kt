/*
 * Lets one owner serve as a work section, an info-window long-click listener, a scope callback and
 * a player event, casting owner to the type each method needs. A long click walks owner's g list
 * in order. It offers the marker to g on a matching W0_2 or to h on a w_2, and stops at the first
 * callback returning Boolean true.
 */
package androidx.media3.exoplayer

import com.google.maps.android.compose.W0_2
import geo.Marker
import androidx.media3.common.util.ListenerSet
import maps.GoogleMap
import scheduling.Worker
import synchronization.SynchronizationGuard

import io.sentry.F0_2

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class ScopeCollector(
    @JvmField val owner: Any?,
) : ListenerSet.Event<Any>, GoogleMap.OnInfoWindowLongClickListener, F0_2, SynchronizationGuard.CriticalSection {
    /**
     * Returns whatever doWork returns; exceptions from it propagate to the caller.
     */
    override fun execute(): Any? = (owner as Worker).doWork()

    override fun onInfoWindowLongClick(marker: Marker) {
        val applier = owner as com.google.maps.android.compose.z_2
        for (node in applier.g as ArrayList<com.google.maps.android.compose.O_2>) {
            var handled = false
            if (node is W0_2) {
                if (node.b.equals(marker)) {
                    val callback = node.g
                    if (callback != null) {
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
            val callback = node.h.value as ((Marker) -> Any?)?
            if (callback != null) {
                handled = callback.invoke(marker) == true
            }
            if (handled) {
                break
            }
        }
    }

    override fun c(scope: io.sentry.K_2) {
        val resultRef = owner as Ref.ObjectRef<Any?>
        // Stores a new ArrayList of scope.h()'s elements, so the caller keeps a list separate from
        // the scope's own collection.
        resultRef.element = ArrayList(scope.h())
    }

    override fun invoke(listener: Any) {
        val playerListener = listener as androidx.media3.common.Player.c_2
        playerListener.o((owner as e0_2).e)
    }
}
