/*
 * Renders a feedback confirmation block inside a Column: a centered title, a centered body text
 * quoting the given e-mail address, and a row of cancel and main-action buttons. The caller
 * supplies the address and both click handlers. The section holds no state and only forwards
 * clicks. Because it is a ColumnScope extension, it must be called from a Column, which is what
 * lets each Text use align to center itself.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import de.torledex.planetwild.android.R
import theme.ThemeDefaults
import theme.ThemeFonts
import theme.ThemeSizes

@Composable
internal fun ColumnScope.EmailConfirmationSection(
    onCancelClick: () -> Unit,
    onCtaClick: () -> Unit,
    email: String
) {
    Text(
        modifier = Modifier.padding(top = ThemeSizes.space48).align(Alignment.CenterHorizontally),
        text = stringResource(R.string.feedback_confirmation_title),
        style = ThemeDefaults.typography.headline3
    )

    // The e-mail address inside the confirmation text is drawn in its own font
    val highlightedText = buildAnnotatedString {
        val fullText = stringResource(R.string.feedback_confirmation_text, email)
        val emailStartIndex = fullText.indexOf(email)
        append(fullText)
        addStyle(
            style = SpanStyle(
                color = ThemeDefaults.listItemColors.titleText,
                fontFamily = ThemeFonts.bold
            ),
            start = emailStartIndex,
            end = emailStartIndex + email.length
        )
    }

    Text(
        modifier = Modifier.padding(top = ThemeSizes.space8, bottom = ThemeSizes.space12)
            .padding(horizontal = ThemeSizes.space16)
            .align(Alignment.CenterHorizontally),
        color = ThemeDefaults.listItemColors.bodyText,
        text = highlightedText,
        style = ThemeDefaults.typography.body16Regular,
        textAlign = TextAlign.Center
    )

    // Both buttons take weight 1f, so after the space8 gap between them each gets half of the
    // remaining row width.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = ThemeSizes.space24)
            .padding(bottom = ThemeSizes.space56),
        horizontalArrangement = Arrangement.spacedBy(ThemeSizes.space8),
        verticalAlignment = Alignment.Top
    ) {
        PrimaryButton(
            modifier = Modifier.weight(1f),
            style = ButtonStyle.GreyGrey,
            height = PrimaryButtonHeight.Medium,
            text = stringResource(R.string.action_cancel),
            onClick = onCancelClick
        )
        PrimaryButton(
            modifier = Modifier.weight(1f).navigationBarsPadding(),
            text = stringResource(R.string.feedback_confirmation_button),
            height = PrimaryButtonHeight.Medium,
            leadingIcon = R.drawable.feedback_button_icon,
            onClick = onCtaClick
        )
    }
}
