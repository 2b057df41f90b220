/*
 * Renders the membership settings menu as a fixed top bar with an up button above a scrollable
 * column of three chevron rows. Each tap goes straight to one of the four callbacks the caller
 * passes in, so the screen holds no state beyond its scroll position and leaves all navigation to
 * the caller. A light and dark preview renders it with empty callbacks.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.LabelStyle
import de.torledex.planetwild.android.ui.NavigationTopBar
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

@Composable
fun MembershipMenu(
    onMembershipClick: () -> Unit,
    onNameAttributionClick: () -> Unit,
    onCommunityVoteClick: () -> Unit,
    onUpClick: () -> Unit,
) {
    // The outer column fills the screen with the theme background and is not scrollable, so the
    // top bar stays put while only the inner column scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme2.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The navigation icon calls onUpClick, and the title comes from a string resource so it
        // follows the device language.
        NavigationTopBar(
            onNavigationIconClick = onUpClick,
            title = stringResource(R.string.settings_membership_title)
        )

        // The padding modifiers come after verticalScroll, so they pad the scrolled content rather
        // than the viewport, and the last row can scroll clear of the system navigation bar. The
        // two padding calls add up to 24 on each side, 12 on top and 16 at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(horizontal = Dimens.space24)
                .padding(
                    top = Dimens.space12,
                    bottom = Dimens.space16
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.space8),
            horizontalAlignment = Alignment.Start,
        ) {
            // No style is passed here, so this row uses whatever default ChevronButton declares.
            ChevronButton(
                onClick = onMembershipClick,
                text = stringResource(R.string.settings_membership_membership),
            )
            ChevronButton(
                onClick = onNameAttributionClick,
                style = LabelStyle.TwoLines(
                    { stringResource(R.string.settings_membership_name_attribution) },
                ),
                text = stringResource(R.string.settings_membership_name_attribution)
            )
            // The TwoLines lambda supplies the recipient description as the second line, under the
            // community vote title passed as text.
            ChevronButton(
                onClick = onCommunityVoteClick,
                style = LabelStyle.TwoLines(
                    { stringResource(R.string.settings_membership_recipient_description) }),
                text = stringResource(R.string.settings_membership_community_vote),
            )
        }
    }
}

/**
 * Renders the menu once in the light theme and once in the dark theme for the IDE preview; taps do
 * nothing there.
 */
@PreviewLightDark
@Composable
fun MembershipMenuPreview() {
    MembershipMenu(
        onMembershipClick = {},
        onNameAttributionClick = {},
        onCommunityVoteClick = {},
        onUpClick = {},
    )
}
