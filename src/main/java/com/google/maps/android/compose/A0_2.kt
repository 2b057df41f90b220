/*
 * Passes a new LatLng to the marker delegate's w and rethrows any RemoteException as the unchecked
 * RuntimeRemoteException.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException

internal val A0_2: (MarkerNode, LatLng) -> Unit = { node, position ->
    try {
        node.marker.a.w(position)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}
