package de.torledex.planetwild.android.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The bottom bar's height (Material's navigation bar), which the tabs' lists keep clear of. */
val BottomNavigationHeight: Dp = 80.dp
