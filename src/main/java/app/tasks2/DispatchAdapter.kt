/*
 * Bundles five unrelated callbacks into one object, and each override casts `target` to the type
 * that its callback needs. An instance therefore works only through the interface that matches
 * what `target` actually is. Any other call fails with a ClassCastException. Marker clicks are
 * checked against the nodes in `target.g`. A task's Bundle result becomes a token string or an
 * IOException, and the player event uses `kind` to pick a callback.
 */
package app.tasks2

import android.graphics.ColorSpace
import android.os.Bundle

import app.async.PendingTask
import app.async.TaskContinuation
import androidx.media3.common.util.ListenerSet
import android.util.Log as AppLog
import app.map.MapController
import app.map.model.Marker

import com.google.maps.android.compose.W0_2

import io.sentry.F0_2
import io.sentry.K_2
import io.sentry.android.replay.capture.BufferCaptureStrategy

import java.io.IOException

class DispatchAdapter(
    val target: Any,
    val kind: Int
) :
    ListenerSet.Event<androidx.media3.common.Player.c_2>,
    androidx.compose.ui.graphics.colorspace.i_2,
    F0_2,
    TaskContinuation<Bundle, String>,
    MapController.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        for (node in (target as com.google.maps.android.compose.z_2).g) {
            // A W0_2 node is asked only when its `b` is this marker, but a w_2 node's handler is
            // asked for every marker; the first true result claims the click.
            if (node is W0_2 && node.b == marker) {
                // A null handler or a false result keeps the scan going, and false is returned
                // only after every node declines.
                if (node.d?.invoke(marker) == true) {
                    return true
                }
            } else if (node is com.google.maps.android.compose.w_2 && node.e.value?.invoke(marker) == true) {
                return true
            }
        }
        return false
    }

    @Throws(IOException::class)
    override fun then(g: PendingTask<Bundle>): String {
        // A null task result is reported the same way as a reply with no usable keys.
        val bundle = g.getResult() ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var token = bundle.getString("registration_id")
        if (token == null) {
            // An "unregistered" value is returned as the token just like "registration_id".
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                // For example, error "RST" throws INSTANCE_ID_RESET and error "TIMEOUT" throws
                // IOException("TIMEOUT"); a bundle with none of the three keys is logged with a
                // stack trace first.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                AppLog.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }

    override fun c(k: K_2) {
        k.d((target as BufferCaptureStrategy).g())
    }

    override fun e(value: Double): Double {
        return (target as ColorSpace.Rgb).eotf.applyAsDouble(value)
    }

    // kind selects which player listener callback receives the target
    override fun invoke(o: androidx.media3.common.Player.c_2) {
        // Only kind 2 reaches A; every other value, including 0, casts target to a list and calls
        // L.
        when (kind) {
            2 -> {
                o.A(target as androidx.media3.common.s_2)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                o.L(target as List<Nothing>)
            }
        }
    }
}
