/*
 * Runs navigator setup once per entry into composition. LaunchedEffect keyed on Unit never
 * restarts on recomposition, so navigatorSetupEffect is not run again while the composable stays
 * on screen.
 */
package de.torledex.planetwild.android.nav

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import de.torledex.planetwild.nav.NavigationDispatcher

@Composable
fun NavigatorSetupEffect(
    activity: ComponentActivity,
    navDispatcher: NavigationDispatcher,
    navController: NavController,
    onNavigatorReady: () -> Unit
) {
    LaunchedEffect(Unit) {
        navigatorSetupEffect(activity, navController, navDispatcher, onNavigatorReady)
    }
}
