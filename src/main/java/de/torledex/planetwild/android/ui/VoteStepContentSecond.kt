/*
 * Defines the second vote step's content as a composable lambda on ColumnScope. It renders seven
 * string resources as alternating label and title images, label first and last, passing null as
 * each image's second argument.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R

object VoteStepContentSecond {
    /**
     * stringResource resolves each text against the current configuration every time this
     * composes.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VoteLabelImage(stringResource(R.string.vote_step_two_text_1), null)
        VoteTitleImage(stringResource(R.string.vote_step_two_text_2), null)
        VoteLabelImage(stringResource(R.string.vote_step_two_text_3), null)
        VoteTitleImage(stringResource(R.string.vote_step_two_text_4), null)
        VoteLabelImage(stringResource(R.string.vote_step_two_text_5), null)
        VoteTitleImage(stringResource(R.string.vote_step_two_text_6), null)
        VoteLabelImage(stringResource(R.string.vote_step_two_text_7), null)
    }
}
