package de.torledex.planetwild.android.di

import android.app.Application
import androidx.activity.ComponentActivity
import app.video.VideoPlayerManager
import de.torledex.planetwild.AppStartRunner
import kotlinx.coroutines.CoroutineScope

/**
 * The members the Application and the activities read from the app component; AppComponent
 * builds the rest.
 */
abstract class BaseAppComponent(
    val platformComponent: PlatformComponent,
) : ParentComponent {
    /** The module side of the component: AppModule builds the start-up work and the API client. */
    val module: AppModule get() = platformComponent as AppModule

    /** Registered by WildApplication, so MainActivityTracker sees MainActivity come and go. */
    val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks
        get() = platformComponent.mainActivityTracker

    /** The app's start-up work; WildApplication runs it once, from onCreate. */
    val initializer: AppStartRunner
        get() = module.createStartRunner()

    val applicationScope: CoroutineScope
        get() = module.getAppCoroutineScope()

    val playerHolder: VideoPlayerManager
        get() = platformComponent.playerService

    /** The activity's own component; its members come from this app component. */
    fun activityComponent(activity: ComponentActivity): AppComponent2 =
        object : AppComponent2(this) {
            override fun mainPresenter() = parent.mainPresenter

            override fun navGraphEntries() = parent.navGraphEntries

            override fun navigator() = parent.navigator
        }
}
