/*
 * UriHandler that forwards every opened URI string to the given callback.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.platform.UriHandler

class UriCallbackHandler(private val onUri: (uri: String) -> Unit) :
    UriHandler {

    override fun openUri(uri: String) {
        onUri(uri)
    }
}
