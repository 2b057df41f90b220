/*
 * Renders an account settings screen that shows the user's name and email with delete-account and
 * log-out actions, and overlays bottom sheets chosen by a LogoutState value. AccountScreen holds
 * no state: its caller supplies the status and every callback, and it maps the status onto sheets
 * drawn above AccountContent. AccountContent places a fixed top bar above a scrolling column of
 * AccountRow cards and chevron buttons. The preview drives the flow with local state, moving from
 * Idle to LogoutConfirmationPending to Loading and back to Idle, with cancel returning straight to
 * Idle.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.CancelCtaRow
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.LabelStyle
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.Sheet
import de.torledex.planetwild.android.ui.surface
import de.torledex.planetwild.settings.LogoutState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.theme.Dimens
import kotlin.time.Duration.Companion.seconds

/**
 * Passes each click callback through unchanged and keeps no state, so every action is handled by
 * the caller.
 */
@Composable
fun AccountContent(
    name: String,
    email: String,
    onUpClick: () -> Unit,
    onNameClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onLogOutClick: () -> Unit,
) {
    // Only the inner column scrolls, so the top bar stays in place while the rows move beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavigationTopBar(
            onUpClick,
            title = stringResource(R.string.settings_account_navigation_bar_title),
        )

        // The paddings come after verticalScroll, so they apply to the scrolled content and move
        // with it rather than staying at the viewport edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(top = Dimens.space12, bottom = Dimens.space24),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16),
            horizontalAlignment = Alignment.Start,
        ) {
            // The name row is the only row that is clickable and shows a chevron.
            AccountRow(
                title = stringResource(R.string.settings_account_row_name_title),
                value = name,
                showIcon = true,
                onClick = onNameClick,
            )
            // Passing null for onClick means AccountRow adds no clickable modifier, so the email
            // row gets no ripple or button role.
            AccountRow(
                title = stringResource(R.string.settings_account_row_email_title),
                value = email,
                showIcon = false,
                onClick = null,
            )
            // Delete uses LabelStyle.Unaccented, while log-out below keeps ChevronButton's default
            // style.
            ChevronButton(
                text = stringResource(R.string.settings_account_delete_button_title),
                onClick = onDeleteAccountClick,
                style = LabelStyle.Unaccented,
            )
            ChevronButton(
                text = stringResource(R.string.settings_account_logout_button_title),
                onClick = onLogOutClick,
            )
        }
    }
}

/**
 * Draws a bordered card with the title above the value, and an optional trailing chevron.
 */
@Composable
fun AccountRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier comes first. The border and click handling sit before the inner
    // padding, so taps on the padded area also count as clicks.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .surface(
                shape = RoundedCornerShape(Dimens.cornerRadius),
                border = BorderStroke(1.dp, AppTheme.colors.border),
            )
            .then(
                if (onClick != null) {
                    // Role.Button lets accessibility services announce the row as a button. It is
                    // applied only when a handler exists.
                    Modifier.clickable(role = Role.Button, onClick = onClick)
                } else {
                    // A bare Modifier adds nothing, so the chain stays unchanged for rows that
                    // cannot be clicked.
                    Modifier
                }
            )
            .padding(horizontal = Dimens.space24, vertical = Dimens.space12)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all the width the icon does not use, which keeps the
            // chevron pinned to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = AppTheme.typography.body14Bold,
                    color = AppTheme.colors.textPrimary,
                )
                Text(
                    text = value,
                    style = AppTheme.typography.body14Regular,
                    color = AppTheme.colors.textSecondary,
                )
            }
            if (showIcon) {
                // The null contentDescription marks the chevron as decorative, so screen readers
                // skip it.
                Icon(
                    painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.padding(start = Dimens.space4),
                    tint = AppTheme.colors.icon,
                )
            }
        }
    }
}

/**
 * Each sheet compares status with a different LogoutState value, so at most one sheet is shown at
 * a time, and the content is always drawn underneath.
 */
@Composable
fun AccountScreen(
    name: String,
    email: String,
    status: LogoutState,
    onUpClick: () -> Unit,
    onNameClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onLogOutClick: () -> Unit,
    onLogOutCancel: () -> Unit,
    onLogOutConfirm: () -> Unit,
) {
    // The cancel button and a dismiss both call onLogOutCancel. The caller must move status away
    // from LogoutConfirmationPending, or the sheet stays open.
    Sheet(
        showSheet = status == LogoutState.LogoutConfirmationPending,
        content = {
            CancelCtaRow(
                onCancelClick = onLogOutCancel,
                onCtaClick = onLogOutConfirm,
            )
        },
        onDismiss = onLogOutCancel,
    )

    // No onDismiss is passed here, so only a change of status away from Loading hides the progress
    // sheet.
    Sheet(
        showSheet = status == LogoutState.Loading,
        skipPartialExpansion = false,
        content = {
            CircularProgressIndicator()
        }
    )

    AccountContent(
        name = name,
        email = email,
        onUpClick = onUpClick,
        onNameClick = onNameClick,
        onDeleteAccountClick = onDeleteAccountClick,
        onLogOutClick = onLogOutClick
    )
}

@Preview
@Composable
fun AccountScreenPreview() {
    // Coroutines launched in this scope are cancelled when the preview leaves the composition.
    val scope = rememberCoroutineScope()
    // The explicit LogoutState type argument lets the other states be assigned later. remember
    // keeps the value across recompositions.
    var status by remember { mutableStateOf<LogoutState>(LogoutState.Idle) }

    AccountScreen(
        name = "Lynn E. R. Layout",
        email = "user@mail.example",
        status = status,
        onUpClick = {},
        onNameClick = {},
        onDeleteAccountClick = {},
        onLogOutClick = { status = LogoutState.LogoutConfirmationPending },
        onLogOutCancel = { status = LogoutState.Idle },
        onLogOutConfirm = {
            status = LogoutState.Loading
            // Pretends the logout takes a second, then returns to the idle state
            scope.launch {
                delay(1.seconds)
                status = LogoutState.Idle
            }
        },
    )
}
