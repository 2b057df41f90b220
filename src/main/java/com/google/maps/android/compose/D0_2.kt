/*
 * Wraps the value, null included, in J2.c_2 and passes it to the delegate's J; RemoteException
 * becomes RuntimeRemoteException.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

internal val D0_2: (MarkerNode, Any?) -> Unit = { node, value ->
    try {
        node.marker.a.J(J2.c_2(value))
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}
