package com.google.maps.android.compose

// Marker callback that does nothing.
internal val J0_2: (R2.g_2) -> Unit = { }
