/*
 * Suspending wrapper that calls the given dismiss callback once and returns.
 */
package de.torledex.planetwild.android.ui

internal suspend fun BadgeDismiss(onDismiss: () -> Unit) {
    onDismiss()
}
