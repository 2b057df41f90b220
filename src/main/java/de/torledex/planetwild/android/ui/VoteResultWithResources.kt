package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.Color
import de.torledex.planetwild.vote.CommunityVoteResult

/**
 * A [CommunityVoteResult] with its string/color resources.
 *
 * @param result The [CommunityVoteResult] to render.
 * @param color The color of the vote result.
 * @param name Name of the vote result.
 * @param label Label of the vote result.
 */
data class VoteResultWithResources(
    val result: CommunityVoteResult,
    val color: Color,
    val name: String,
    val label: String,
)
