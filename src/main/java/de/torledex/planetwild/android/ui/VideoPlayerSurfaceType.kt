package de.torledex.planetwild.android.ui

/**
 * The view PlayerView draws the video on: a SurfaceView, or a TextureView (R.layout.exo_surface_view).
 */
enum class VideoPlayerSurfaceType {
    Surface,
    Texture,
}
