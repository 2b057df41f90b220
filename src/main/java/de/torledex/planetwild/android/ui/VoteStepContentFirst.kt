/*
 * Defines the first vote step's content as a composable lambda on ColumnScope. It renders nine
 * string resources as alternating label and title images, starting and ending with a label, and
 * passes null as every image's second argument.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R

object VoteStepContentFirst {
    /**
     * Stored as a value, not a function, so it can be handed straight to a column as content;
     * stringResource resolves the texts against the current configuration each time it composes.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VoteLabelImage(stringResource(R.string.vote_step_one_text_1), null)
        VoteTitleImage(stringResource(R.string.vote_step_one_text_2), null)
        VoteLabelImage(stringResource(R.string.vote_step_one_text_3), null)
        VoteTitleImage(stringResource(R.string.vote_step_one_text_4), null)
        VoteLabelImage(stringResource(R.string.vote_step_one_text_5), null)
        VoteTitleImage(stringResource(R.string.vote_step_one_text_6), null)
        VoteLabelImage(stringResource(R.string.vote_step_one_text_7), null)
        VoteTitleImage(stringResource(R.string.vote_step_one_text_8), null)
        VoteLabelImage(stringResource(R.string.vote_step_one_text_9), null)
    }
}
