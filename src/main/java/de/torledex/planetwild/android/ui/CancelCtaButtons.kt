/*
 * Lays out a cancel-or-continue footer inside a Column: two centered text lines, then a row of two
 * equal-width buttons. It holds no state and passes onCancelClick and onCtaClick straight to the
 * buttons, so the caller decides what each click does.
 */
@file:JvmName("CancelCtaButtons")

package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.space4
import app.theme.Dimens.space48
import app.theme.Dimens.space48 as spaceTextTop
import app.theme.Dimens.space24 as spaceButtonsTop
import app.theme.Dimens.space72 as spaceButtonsBottom

@Composable
fun ColumnScope.CancelCtaRow(
    onCancelClick: () -> Unit,
    onCtaClick: () -> Unit,
) {
    // spaceTextTop is an import alias of space48, so this text and the next get the same top gap;
    // change that alias import to set them apart.
    Text(
        text = stringResource(R.string.community_or),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = spaceTextTop)
            .padding(horizontal = space4),
        color = ThemeDefaults.colors.textAccent,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.utility16Bold,
    )
    Text(
        text = stringResource(R.string.community_unlock_reservation_back),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = space48)
            .padding(horizontal = space4),
        color = ThemeDefaults.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.utility16Regular,
    )

    // The row's padding carries the footer's bottom margin (space72), and the buttons sit space48
    // apart.
    Row(
        modifier = Modifier
            .padding(top = spaceButtonsTop, bottom = spaceButtonsBottom)
            .padding(horizontal = space4),
        horizontalArrangement = Arrangement.spacedBy(space48),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both buttons use weight(1f), so they split the width left after the gap equally,
        // whatever the length of their labels.
        PrimaryButton(
            text = stringResource(R.string.common_cancel),
            onClick = onCancelClick,
            style = ButtonStyle.GreyGrey,
            height = PrimaryButtonHeight.Medium,
            modifier = Modifier
                .weight(1f),
        )
        // Uses the default button style and adds a trailing icon, which sets it apart from the
        // grey cancel button.
        PrimaryButton(
            text = stringResource(R.string.community_go_to_observe),
            onClick = onCtaClick,
            height = PrimaryButtonHeight.Medium,
            trailingIcon = R.drawable.ic_cta,
            modifier = Modifier
                .weight(1f),
        )
    }
}
