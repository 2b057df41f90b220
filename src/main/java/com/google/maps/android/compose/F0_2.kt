/*
 * Passes the Boolean to the delegate's l and rethrows RemoteException as RuntimeRemoteException.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

internal val F0_2: (MarkerNode, Boolean) -> Unit = { node, visible ->
    try {
        node.marker.a.l(visible)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}
