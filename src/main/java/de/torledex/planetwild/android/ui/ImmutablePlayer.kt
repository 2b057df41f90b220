package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Immutable
import androidx.media3.common.Player

/**
 * We need to hide the mutable state inside the player here.
 * Otherwise the compose compiler assumes that the whole object can change.
 */
@Immutable
data class ImmutablePlayer(val player: Player)
