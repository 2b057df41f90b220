/*
 * Builds the help screen: a collapsing toolbar with a header image above a scrolling column of
 * contact and support actions, plus a Discord confirmation sheet that the caller shows or hides
 * through showDiscordSheet. The toolbar's collapse progress feeds one derived flag,
 * isToolbarCollapsed. That flag fades the header image, picks the theme for the top bar and sets
 * the status bar icon colour. The two email buttons share a subject and a body filled from
 * emailContent, and hand both to their PairChangeListener. Every other action is passed straight
 * to the caller's callback.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.view.WindowCompat
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ConfirmationSheet
import de.torledex.planetwild.android.ui.Sheet
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.LabelStyle
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PairChangeListener
import app.theme.AppTheme
import app.theme.Dimens
import util.findActivity
import model.ContactDetails

@Composable
fun HelpScreen(
    showDiscordSheet: Boolean,
    emailContent: ContactDetails,
    onUpClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onYoutubeClick: () -> Unit,
    onDiscordClick: () -> Unit,
    onFaqClick: () -> Unit,
    onHelloClick: PairChangeListener,
    onHelpClick: PairChangeListener,
    onWebsiteClick: () -> Unit,
    onDiscordSheetDismiss: () -> Unit,
    onDiscordSheetCtaClick: () -> Unit
) {
    // The sheet is drawn only while showDiscordSheet is true, and it stays open until the caller
    // flips it. Both the dismiss gesture and the cancel button go to onDiscordSheetDismiss, so the
    // caller has one place to clear the flag.
    Sheet(showDiscordSheet, onDismiss = onDiscordSheetDismiss) {
        ConfirmationSheet(
            message = stringResource(R.string.sheet_content_discord),
            onCancelClick = onDiscordSheetDismiss,
            onCtaClick = onDiscordSheetCtaClick
        )
    }

    // The library reports progress 1 when the toolbar is fully expanded and 0 when it is fully
    // collapsed, so the flag below is true only at the fully collapsed end.
    val toolbarState = rememberCollapsingToolbarScaffoldState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every small
    // change in progress while the user scrolls.
    val isToolbarCollapsed by remember {
        derivedStateOf { toolbarState.toolbarState.progress == 0f }
    }
    // Over the header image the dark theme is used; once collapsed the system setting applies
    val darkTheme = !isToolbarCollapsed || isSystemInDarkTheme()
    // Worked case: while expanded, darkTheme is true, so lightStatusBars is false and light icons
    // sit over the image. Once collapsed under a light system theme, darkTheme is false and the
    // icons turn dark.
    val lightStatusBars = !darkTheme

    val view = LocalView.current
    // In a preview or layout editor there is no real window to change, so the status bar update is
    // skipped there.
    if (!view.isInEditMode) {
        val activity = LocalContext.current.findActivity()
        // SideEffect runs after each successful composition, so the status bar follows the latest
        // lightStatusBars value. If no activity is found, the safe calls make this a no-op.
        SideEffect {
            activity?.window?.let { window ->
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = lightStatusBars
            }
        }
    }

    // ExitUntilCollapsed lets upward scrolling collapse the toolbar before the body scrolls. The
    // toolbar expands again only once the body is back at its top.
    CollapsingToolbarScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        state = toolbarState,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            Box(
                modifier = Modifier.pin(),
            ) {
                // The image fades out over 600 ms when the toolbar collapses and fades back in
                // when it expands, following the same flag as the status bar.
                val imageAlpha by animateFloatAsState(
                    targetValue = if (isToolbarCollapsed) 0f else 1f,
                    animationSpec = tween(durationMillis = 600)
                )
                Image(
                    painter = painterResource(R.drawable.app_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(imageAlpha),
                    contentScale = ContentScale.FillWidth
                )
            }
            AppTheme(darkTheme) {
                // The bar is transparent so the header image shows through it. Wrapping it in
                // AppTheme(darkTheme) keeps its icon colours matched to the status bar in both
                // states.
                NavigationTopBar(
                    onNavigationIconClick = onUpClick,
                    color = Color.Transparent,
                )
            }
        },
        body = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(vertical = Dimens.spacingXXL),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.help_title),
                    modifier = Modifier.padding(horizontal = Dimens.spacingXL),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline
                )
                Text(
                    text = stringResource(R.string.help_subtitle),
                    modifier = Modifier
                        .padding(top = Dimens.spacingS)
                        .padding(horizontal = Dimens.spacingXL),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
                // Each icon button only forwards its click to the caller, so opening Instagram,
                // YouTube or Discord is left to the caller. The icons pass a null
                // contentDescription.
                Row(
                    modifier = Modifier.padding(top = Dimens.spaceL),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingS)
                ) {
                    IconButton(onClick = onInstagramClick) {
                        Icon(painter = painterResource(R.drawable.ic_instagram), contentDescription = null)
                    }
                    IconButton(onClick = onYoutubeClick) {
                        Icon(painter = painterResource(R.drawable.ic_youtube), contentDescription = null)
                    }
                    IconButton(onClick = onDiscordClick) {
                        Icon(painter = painterResource(R.drawable.ic_discord), contentDescription = null)
                    }
                }
                ChevronButton(
                    onClick = onFaqClick,
                    text = stringResource(R.string.help_faq),
                    modifier = Modifier
                        .padding(top = Dimens.spacingXL)
                        .padding(horizontal = Dimens.spacingM)
                )
                // Subject and body are resolved in the composable scope, not inside the click
                // lambdas, because stringResource can only be called during composition. Both
                // email buttons below then capture the same pair.
                val emailSubject = stringResource(R.string.help_email_subject)
                // The positional arguments must match the placeholder order in help_email_content:
                // version name, OS version, device, manufacturer. Reordering them here or in the
                // resource swaps the values in the mail body.
                val emailBody = stringResource(
                    R.string.help_email_content,
                    emailContent.versionName,
                    emailContent.osVersion,
                    emailContent.device,
                    emailContent.manufacturer
                )
                // This button and the next one pass the same subject and body and differ only in
                // which listener gets them.
                ChevronButton(
                    onClick = { onHelloClick.onPairChanged(emailSubject, emailBody) },
                    text = stringResource(R.string.help_no_login_faq),
                    modifier = Modifier
                        .padding(top = Dimens.spacingS)
                        .padding(horizontal = Dimens.spacingM),
                    style = LabelStyle.TwoLines {
                        Icon(painter = painterResource(R.drawable.ic_mail), contentDescription = null)
                    }
                )
                ChevronButton(
                    onClick = { onHelpClick.onPairChanged(emailSubject, emailBody) },
                    text = stringResource(R.string.help_phone),
                    modifier = Modifier
                        .padding(top = Dimens.spacingS)
                        .padding(horizontal = Dimens.spacingM),
                    style = LabelStyle.TwoLines {
                        Icon(painter = painterResource(R.drawable.ic_help), contentDescription = null)
                    }
                )
                // The Unaccented style sets this link apart from the email buttons above, which
                // use TwoLines with an icon.
                ChevronButton(
                    onClick = onWebsiteClick,
                    text = stringResource(R.string.help_website),
                    modifier = Modifier
                        .padding(top = Dimens.spacingS)
                        .padding(horizontal = Dimens.spacingM),
                    style = LabelStyle.Unaccented
                )
                // The weighted spacer sits between the action list and the support text at the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.help_support_text),
                    modifier = Modifier
                        .padding(top = Dimens.spacingXXL)
                        .padding(horizontal = Dimens.spacingXL),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }
        }
    )
}

@Composable
@Preview
internal fun HelpScreenPreview() {
    // The preview keeps the Discord sheet hidden and passes no-op callbacks and listeners. Only
    // the static layout renders, and nothing happens on click.
    HelpScreen(
        false,
        ContactDetails("", "", "", ""),
        {},
        {},
        {},
        {},
        {},
        PairChangeListener { _, _ -> },
        PairChangeListener { _, _ -> },
        {},
        {},
        {},
    )
}
