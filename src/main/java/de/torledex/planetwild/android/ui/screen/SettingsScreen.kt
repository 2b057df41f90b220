/*
 * Draws the settings page: a top bar, an optional payment banner, five navigation rows and a
 * version footer at the bottom. Every tap goes to a caller-supplied lambda, and the only state the
 * screen keeps itself is its scroll position. The update dialog follows the `status` argument
 * alone. As the preview shows, the caller sets it to VersionState.AppVersion, for example from
 * onAppVersionClick, and resets it through onAppVersionDismiss. The banner text and colours come
 * from paymentStatus, while the footer's tap target and share icon depend on the release-date
 * string resource.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.ChevronButtonMinHeight
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.LabelStyle
import de.torledex.planetwild.android.ui.PromptDialog as ConfirmDialog
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.SecondaryTextButton as SecondaryButton
import de.torledex.planetwild.settings.PaymentState
import de.torledex.planetwild.settings.VersionState
import app.theme.AppTheme
import app.theme.Dimens

/**
 * The screen is stateless, so what it shows changes only when the caller passes new status or
 * paymentStatus values.
 */
@Composable
internal fun SettingsScreen(
    appVersion: String,
    status: VersionState,
    paymentStatus: PaymentState,
    onUpClick: () -> Unit,
    onAccountClick: () -> Unit,
    onMembershipClick: () -> Unit,
    onPushNotificationsClick: () -> Unit,
    onAboutClick: () -> Unit,
    onRateUsClick: () -> Unit,
    onPaymentIssueCtaClick: () -> Unit,
    onAppVersionClick: () -> Unit,
    onAppVersionDismiss: () -> Unit,
) {
    // The dialog is composed on every recomposition while status stays AppVersion, so
    // onAppVersionDismiss has to move status to another value or the dialog stays open.
    if (status == VersionState.AppVersion)
        ConfirmDialog(
            onDismissRequest = onAppVersionDismiss,
            message = stringResource(R.string.settings_update_dialog_message),
            title = stringResource(R.string.settings_update_dialog_title),
            text = stringResource(R.string.global_ok),
            style = ButtonStyle.GreenWhite,
        )
    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surfaceVariant),
    ) {

        NavigationTopBar(
            title = stringResource(R.string.settings_title),
            onNavigationIconClick = onUpClick,
        )

        // windowInsetsPadding and the bottom padding come after verticalScroll, so they pad the
        // scrolled content: once the user scrolls to the end, the footer sits above the navigation
        // bar instead of under it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(bottom = Dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The banner appears for every non-Idle state. The when branches cover only
            // PaymentIssue and PaymentPending. Any other non-Idle value would get an empty header
            // and message and an unspecified header colour.
            if (paymentStatus != PaymentState.Idle) {
                Text(
                    text = when (paymentStatus) {
                        PaymentState.PaymentIssue -> stringResource(R.string.payment_issue_header)
                        PaymentState.PaymentPending -> stringResource(R.string.payment_pending_header)
                        else -> ""
                    },
                    modifier = Modifier
                        .padding(top = Dimens.space8)
                        .padding(horizontal = Dimens.space8),
                    color = when (paymentStatus) {
                        // The header is red for a payment issue and green for a pending payment.
                        // The message below uses onSurface in both cases.
                        PaymentState.PaymentIssue -> AppTheme.colors.red
                        PaymentState.PaymentPending -> AppTheme.colors.green
                        else -> Color.Unspecified
                    },
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline3,
                )
                Text(
                    text = when (paymentStatus) {
                        PaymentState.PaymentIssue -> stringResource(R.string.payment_issue_message)
                        PaymentState.PaymentPending -> stringResource(R.string.payment_pending_message)
                        else -> ""
                    },
                    modifier = Modifier
                        .padding(top = Dimens.space16)
                        .padding(horizontal = Dimens.space8),
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline4,
                )

                // Only a payment issue offers the button that calls onPaymentIssueCtaClick. Any
                // other banner state gets a space8 spacer instead, so the banner still keeps some
                // gap before the Account row.
                if (paymentStatus == PaymentState.PaymentIssue) {
                    SecondaryButton(
                        modifier = Modifier
                            .padding(Dimens.space8, Dimens.space16),
                        text = stringResource(R.string.payment_fix_cta),
                        onClick = onPaymentIssueCtaClick
                    )
                } else {
                    Spacer(Modifier.height(Dimens.space8))
                }
            }

            // The first row takes space16 top padding to separate it from the top bar or banner,
            // and the rows after it use itemSpacing. All five rows share the same height, style
            // and horizontal padding.
            ChevronButton(
                onClick = onAccountClick,
                text = stringResource(R.string.settings_account),
                icon = R.drawable.ic_user,
                minHeight = ChevronButtonMinHeight.LargeMinHeight,
                style = LabelStyle.Settings,
                modifier = Modifier
                    .padding(top = Dimens.space16)
                    .padding(horizontal = Dimens.contentPadding),
            )
            ChevronButton(
                onClick = onMembershipClick,
                text = stringResource(R.string.settings_memberships),
                icon = R.drawable.ic_membership,
                minHeight = ChevronButtonMinHeight.LargeMinHeight,
                style = LabelStyle.Settings,
                modifier = Modifier
                    .padding(top = Dimens.itemSpacing)
                    .padding(horizontal = Dimens.contentPadding),
            )
            ChevronButton(
                onClick = onPushNotificationsClick,
                text = stringResource(R.string.settings_push_notifications),
                icon = R.drawable.ic_alarm,
                minHeight = ChevronButtonMinHeight.LargeMinHeight,
                style = LabelStyle.Settings,
                modifier = Modifier
                    .padding(top = Dimens.itemSpacing)
                    .padding(horizontal = Dimens.contentPadding),
            )
            ChevronButton(
                onClick = onAboutClick,
                text = stringResource(R.string.settings_about),
                icon = R.drawable.ic_info,
                minHeight = ChevronButtonMinHeight.LargeMinHeight,
                style = LabelStyle.Settings,
                modifier = Modifier
                    .padding(top = Dimens.itemSpacing)
                    .padding(horizontal = Dimens.contentPadding),
            )
            ChevronButton(
                onClick = onRateUsClick,
                text = stringResource(R.string.settings_rate),
                icon = R.drawable.ic_rate,
                minHeight = ChevronButtonMinHeight.LargeMinHeight,
                style = LabelStyle.Settings,
                modifier = Modifier
                    .padding(top = Dimens.itemSpacing)
                    .padding(horizontal = Dimens.contentPadding),
            )
            Spacer(Modifier.weight(1f))

            // The release date comes from a string resource, not from a parameter, so the
            // resources decide whether the footer reacts to taps. A blank value turns off the
            // click and hides the share icon.
            val appReleaseDate: String = stringResource(R.string.settings_app_release_date)

            // In the modifier chain, clickable comes after the top padding and before the inner
            // padding. The ripple and tap area therefore cover the inner padding but not the
            // space8 gap above the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.space8)
                    .then(
                        // The version row is only clickable when a release date is shown
                        if (appReleaseDate.isBlank()) Modifier else
                        Modifier
                            .clickable(
                                indication = ripple(color = AppTheme.colors.accent),
                                interactionSource = null,
                                enabled = true,
                                onClick = onAppVersionClick,
                            )
                    )
                    .padding(
                        horizontal = Dimens.horizontalPadding,
                        vertical = Dimens.contentPadding,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // SpaceBetween places this label at the start and the version group at the far end
                // of the row.
                Text(
                    text = stringResource(R.string.settings_app_version),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.accent,
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f, fill = false) lets a long version string shrink and wrap so the
                    // icon stays visible, while a short one keeps its natural width. trim() drops
                    // the separator when the date is blank: "1.2.3 " becomes "1.2.3".
                    Text(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(start = Dimens.contentPadding),
                        text = "$appVersion $appReleaseDate".trim(),
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.accent,
                    )
                    // The icon has a null contentDescription, so accessibility services treat it
                    // as decorative. It uses the same condition as the clickable footer.
                    if (appReleaseDate.isNotBlank())
                        Icon(
                            painter = painterResource(R.drawable.ic_share),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = Dimens.space2,
                                ),
                            tint = AppTheme.colors.primary,
                        )
                }
            }
        }
    }
}

/**
 * The preview plays the caller's role: tapping the footer sets AppVersion, which opens the dialog,
 * and dismissing sets Idle again. The tap only registers when the release-date resource is not
 * blank.
 */
@Composable
fun SettingsScreenPreview() {
    var status: VersionState by remember { mutableStateOf<VersionState>(VersionState.Idle) }
    SettingsScreen(
        appVersion = "1.2.3",
        status = status,
        paymentStatus = PaymentState.Idle,
        onUpClick = {},
        onAccountClick = {},
        onMembershipClick = {},
        onPushNotificationsClick = {},
        onAboutClick = {},
        onRateUsClick = {},
        onPaymentIssueCtaClick = {},
        onAppVersionClick = { status = VersionState.AppVersion },
        onAppVersionDismiss = { status = VersionState.Idle },
    )
}
