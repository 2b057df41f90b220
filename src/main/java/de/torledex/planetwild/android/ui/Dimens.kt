/*
 * Declares one top-level size constant of 64 dp, named for icons.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.unit.dp

val iconSize = 64.dp
