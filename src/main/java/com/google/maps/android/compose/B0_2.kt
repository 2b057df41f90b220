/*
 * Passes a Float to the marker delegate's M0 and rethrows RemoteException as
 * RuntimeRemoteException.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

internal val B0_2: (MarkerNode, Float) -> Unit = { node, alpha ->
    try {
        node.marker.a.M0(alpha)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}
