/*
 * Models a download as initializing, loading with a progress value, or finished.
 */
package de.torledex.planetwild.android.ui

sealed class DownloadState {
    data object Initializing : DownloadState()
    data object Finished : DownloadState()
    data class Loading(val progress: Float) : DownloadState()
}
