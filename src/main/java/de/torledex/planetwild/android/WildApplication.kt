/*
 * Creates the app-wide dependency component lazily and, when the process starts, registers its
 * activity lifecycle callbacks, runs its initializer and sets up emoji rendering. On low memory it
 * releases the shared media player held by the component.
 */
package de.torledex.planetwild.android

import android.app.Application
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import co.touchlab.kermit.Logger
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppComponentProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class WildApplication : Application(), AppComponentProvider {
    /**
     * Activities reach this component through AppComponentProvider; it is built on first access
     * without locking.
     */
    override val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        AppComponent.create(this)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(appComponent.activityLifecycleCallbacks)
        appComponent.initializer()

        // The bundled emoji font is loaded on the application scope's dispatcher
        val dispatcher = appComponent.applicationScope.coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
        // Falls back to Dispatchers.Default when the scope has no dispatcher; setReplaceAll(true)
        // makes EmojiCompat render every emoji, not only those the system font lacks.
        EmojiCompat.init(BundledEmojiCompatConfig(this, dispatcher.asExecutor()).setReplaceAll(true))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val playerHolder = appComponent.playerHolder
        Logger.i { "Evicting player..." }
        // The listener is removed before release, and the field is cleared so a new player must be
        // created; with no player both calls are skipped.
        playerHolder.player?.removeListener(playerHolder.listener)
        playerHolder.player?.release()
        playerHolder.player = null
        Logger.i { "Evicting player... done" }
    }
}
