/*
 * Renders the vote status inside a full-size box painted with the theme background, and its
 * content crossfades whenever the status changes. For each state in the transition it builds a
 * VoteStatusContent with the same first-vote flag and retry callback, so the state alone decides
 * what appears.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.AppTheme as AppTheme2
import de.torledex.planetwild.vote.VoteState

class VoteStatusBox(
    private val status: VoteState,
    private val isFirstVote: Boolean,
    private val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The background is painted across the whole area, and content is anchored at the top
        // start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme2.colors.background, RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Crossfade runs the lambda for both the outgoing and the incoming status while it
            // animates, so both contents are composed during the fade.
            Crossfade(
                targetState = status,
            ) { state ->
                VoteStatusContent(
                    isFirstVote = isFirstVote,
                    onRetry = onRetry,
                ).invoke(state)
            }
        }
    }
}
