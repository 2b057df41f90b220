/*
 * Keeps one lazily created ExoPlayer that plays a list of URLs through the cached data source
 * factory, and ties playback to the app's foreground state. loadPlaylist builds the player on
 * first call, replaces its items only when the URL list changes, and re-prepares after an error.
 * The process lifecycle callbacks then play or pause whichever player exists.
 */
package app.video

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import co.touchlab.kermit.Logger

class VideoPlayerManager(
    val context: Context,
    cachedDataSourceFactory: CachedDataSourceFactory,
) : DefaultLifecycleObserver {
    var player: Player? = null
    val mediaSourceFactory = ProgressiveMediaSource.Factory(cachedDataSourceFactory)
    val listener = PlayerErrorListener()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadPlaylist(urls: List<String>): Player? {
        // An empty list returns null without creating a player and leaves any existing one
        // untouched.
        if (urls.isEmpty()) return null

        val player = player ?: ExoPlayer.Builder(context).build().apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(listener)
            prepare()
        }
        this.player = player
        // The player is always created as an ExoPlayer; its media source API is needed below.
        player as ExoPlayer

        // Each item's tag holds its URL, so matching tags position by position detects an
        // unchanged list. The same two URLs in swapped order still count as different and reload.
        val alreadyContainsVideos = urls.size == player.mediaItemCount && urls.withIndex().all { (index, url) ->
            url == player.getMediaItemAt(index).localConfiguration?.tag
        }

        if (!alreadyContainsVideos) {
            val playlist = urls.map {
                MediaItem.Builder().setUri(it).setTag(it).build()
            }

            player.setMediaSources(
                playlist.map {
                    mediaSourceFactory.createMediaSource(it)
                },
            )
        }

        // A failed player stays idle until prepare is called again, so reloading the same list
        // retries playback.
        player.playerError?.let {
            player.prepare()
        }

        return this.player
    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.v { "Playing videos..." }
        player?.play()
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.v { "Pausing videos..." }
        player?.pause()
    }

    class PlayerErrorListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Logger.w { "Media playback failed. Error code ${error.errorCode}" }
        }
    }
}
