/*
 * Passes the Float to the delegate's o; RemoteException becomes RuntimeRemoteException.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

internal val G0_2: (MarkerNode, Float) -> Unit = { node, zIndex ->
    try {
        node.marker.a.o(zIndex)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}
