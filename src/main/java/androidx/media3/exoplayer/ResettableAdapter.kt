/*
 * Adapts one target object to a camera-idle listener, a pass-through function and a player event,
 * casting target to the type each method needs.
 */
package androidx.media3.exoplayer

import com.google.common.base.Function
import com.google.common.cache.LocalCache
import androidx.media3.common.util.ListenerSet
import maps.GoogleMap

class ResettableAdapter(
    @JvmField val target: Any?,
) : ListenerSet.Event<Any>, Function<Any?, Any?>, GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val node = target as com.google.maps.android.compose.S_2
        node.d.a.value = false
    }

    /**
     * Calls n on the cache's d with the key, then returns the key unchanged, so as a Function it
     * maps each input to itself.
     */
    override fun apply(key: Any?): Any? {
        val cache = target as LocalCache.k_2
        cache.d.n(key)
        return key
    }

    override fun invoke(listener: Any) {
        val playerListener = listener as androidx.media3.common.Player.c_2
        playerListener.T((target as e0_2).f)
    }
}
