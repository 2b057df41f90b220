package de.torledex.planetwild.android.di

import android.content.Context
import app.video.VideoPlayerManager
import com.rudderstack.android.sdk.core.RudderClient
import de.torledex.planetwild.MainActivityTracker

/**
 * What the app component takes from the Android platform side. AppModule implements it, so the
 * instances AppComponent caches and those AppModule caches are one set.
 */
interface PlatformComponent {
    val context: Context
    val mainActivityTracker: MainActivityTracker
    val coroutineContexts: CoroutineContexts
    val playerService: VideoPlayerManager
    val scoped: ScopedInstances

    fun provideRudderClient(): RudderClient
}
