/*
 * Defines the third vote step's column content: one label image built from a single string
 * resource, with null as its second argument.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R

object VoteStepContentThird {
    val instance: @Composable ColumnScope.() -> Unit = {
        VoteLabelImage(stringResource(R.string.vote_step_three_text_1), null)
    }
}
