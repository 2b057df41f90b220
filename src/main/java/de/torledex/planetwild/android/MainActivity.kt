/*
 * Builds the app's Compose UI from a dependency graph obtained from the application, feeds
 * presenter state into the main screen, and turns bottom-navigation taps, prompt clicks and
 * incoming links into presenter events. The presenter is created from that graph through a
 * retained entry, so one instance and the coroutine that starts it outlive activity recreation.
 * onCreate installs the splash screen and edge-to-edge before calling super, then sets content
 * that connects the navigator to a NavController and picks the system-bar appearance by route.
 * Links arrive through onCreate on a fresh launch and through onNewIntent while the activity is
 * already running.
 */
package de.torledex.planetwild.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import co.touchlab.kermit.Logger
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.android.di.AppComponent2
import de.torledex.planetwild.android.di.AppComponentProvider
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.android.nav.NavigatorSetupEffect
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.NavDestination
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.launch
import androidx.compose.runtime.remember

class MainActivity : ComponentActivity() {
    /**
     * Built on first access with no locking, so it must not be touched from two threads at once;
     * the cast throws if the application does not implement AppComponentProvider.
     */
    val diComponent: AppComponent2 by lazy(LazyThreadSafetyMode.NONE) {
        (application as AppComponentProvider).appComponent.activityComponent(this)
    }

    // Survives configuration changes; the presenter is started once in the retained entry's scope
    val presenter: MainPresenter by LazyRetained(
        MainPresenter::class.java.name,
        MainPresenter::class,
        { this },
        { entry ->
            val created = diComponent.mainPresenter()
            // start runs in a coroutine, so the presenter is returned and may be used before start
            // has finished.
            entry.scope.launch { created.start() }
            created
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate for its theme to take effect.
        val splashScreen = installSplashScreen()

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // A condition that is always false lets the splash screen go as soon as the first frame is
        // ready.
        splashScreen.setKeepOnScreenCondition { false }

        val navigator = diComponent.navigator()
        val navGraphEntries = diComponent.navGraphEntries()
        // Converted once outside setContent, so every recomposition reuses the same immutable set.
        val navGraphEntries2 = navGraphEntries.toImmutableSet()

        setContent {
            val uiState by presenter.state.collectAsState()
            val navController = rememberNavController()
            // The trailing lambda gives the navigation effect a way to close the activity.
            NavigatorSetupEffect(this, navigator, navController) { finish() }

            // Reading the back stack as state recomposes this block on each navigation, so the bar
            // appearance follows the current route.
            val navBackStackEntry = navController.currentBackStackEntryAsState().value
            val currentDestination = navBackStackEntry?.destination
            val currentRoute = currentDestination?.route

            // Before any destination is on the back stack the route is null and the bar appearance
            // is left as it is.
            if (currentRoute != null) {
                // The listed routes get dark system bars (light icons); every other route gets
                // light ones. A subscription-success route was listed too; no destination has it.
                if (currentRoute != routeOf(NavDestination.ReferralCode::class) &&
                    currentRoute != routeOf(NavDestination.SubscriptionChoice::class) &&
                    currentRoute != routeOf(NavDestination.WaitingHall::class)
                ) {
                    SystemBarsAppearance()
                } else {
                    SystemBarsAppearance(false)
                }
            }

            // Arguments are positional and must match MainScreen's parameter order; the
            // remember-wrapped callbacks are created once and keep their identity across
            // recompositions.
            MainScreen(
                navController,
                navGraphEntries2,
                uiState.isPushFeedbackPromptVisible,
                uiState.isFreeUserPromptVisible,
                uiState.newBadgePromptMission,

                remember { DispatchAction(this, 0) as () -> Unit },
                { presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions)) },
                { presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Stats)) },
                { presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Profile)) },
                { presenter.sendEvent(MainPresenter.Event2.OnFeedbackPromptAdjustClicked) },
                remember { StartupActionTask(this, 0) as () -> Unit },
                remember { MembershipMagicLinkTask(this, 0) as () -> Unit },
                remember { CropAndStateTask(this, 0) as () -> Unit },
                remember { PresenterDispatchTask(this, 0) as () -> Unit },
            )
        }

        Logger.i { "onCreate: action ${intent.action}, URI ${intent.dataString}" }
        // The link the activity was started with reaches the presenter as a new intent's does (a
        // finishing activity forwards none); a recreated activity has already sent it.
        if (savedInstanceState == null && !isFinishing) {
            // Nothing is sent when the intent carries no data URI.
            intent.dataString?.let { presenter.sendEvent(MainPresenter.Event2.OnDeepLinked(it)) }
        }
    }

    /**
     * Links delivered to the running activity arrive here instead of through onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.i { "onNewIntent: action ${intent.action}, URI ${intent.dataString}" }
        // A finishing activity drops the link.
        if (isFinishing) {
            return
        }

        intent.dataString?.let { presenter.sendEvent(MainPresenter.Event2.OnDeepLinked(it)) }
    }
}
