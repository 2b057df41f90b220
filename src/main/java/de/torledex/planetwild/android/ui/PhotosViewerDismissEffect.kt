package de.torledex.planetwild.android.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Effect body that calls [onDismiss].
 */
internal fun photosViewerDismissEffect(onDismiss: () -> Unit): suspend CoroutineScope.() -> Unit = {
    onDismiss()
}
