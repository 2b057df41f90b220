package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.torledex.planetwild.model.community.CommunityVoteCategory

/**
 * A [CommunityVoteCategory] step with its resources.
 *
 * @param step The [CommunityVoteCategory] related to this step
 * @param image The image of the vote step.
 * @param imageContentDescription The content description of the image.
 * @param question The question of the vote step.
 * @param details The details content of the vote step.
 */
data class VoteStepWithResources(
    val step: CommunityVoteCategory,
    @DrawableRes val image: Int,
    val imageContentDescription: String,
    val question: String,
    val details: @Composable ColumnScope.() -> Unit,
)
