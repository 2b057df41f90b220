/*
 * Holds a single top-level observable Compose flag, initially false, that any composable can read.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.mutableStateOf

val visibleState1 = mutableStateOf(false)
