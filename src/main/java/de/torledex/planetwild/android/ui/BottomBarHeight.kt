package de.torledex.planetwild.android.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of the tab bar that MainScreen draws over the tab screens; they keep their content above it. */
val BottomBarHeight: Dp = 80.dp
