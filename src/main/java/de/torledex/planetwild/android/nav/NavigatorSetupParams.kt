/*
 * Pairs an activity with its NavController for request handling.
 */
package de.torledex.planetwild.android.nav

import androidx.activity.ComponentActivity
import androidx.navigation.NavController

class NavigatorSetupParams(
  val activity: ComponentActivity,
  val navController: NavController,
)
