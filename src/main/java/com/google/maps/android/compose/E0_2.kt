/*
 * Sets a marker's snippet through g, then calls N0 and keeps its result as isInfoWindowShown. Each
 * of the three delegate calls turns RemoteException into RuntimeRemoteException, which stops the
 * remaining steps.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

internal val E0_2: (MarkerNode, String?) -> Unit = { node, snippet ->
    node.marker.a.apply {
        try {
            g(snippet)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val isInfoWindowShown = try {
            N0()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // T runs only after g has succeeded, and only when N0 returned true.
        if (isInfoWindowShown) {
            try {
                T()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
