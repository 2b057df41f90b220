/*
 * Draws a full-screen membership prompt over a cropped gradient background. A transparent
 * navigation bar sits on top, and below it a scrolling column holds a heading, body text, a button
 * to start membership and an underlined button to decline. The screen holds no state: each action
 * goes to one of the three callbacks passed in, and the preview passes empty ones.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PrimaryButton as RoundActionIconButton
import de.torledex.planetwild.android.ui.TextButton as UnderLineTextButton
import app.theme.AppTheme
import app.theme.Dimens

/**
 * Remembered empty lambdas let the screen render with no navigation or membership logic attached.
 */
@Preview
@Composable
fun MembershipPreview() {
    MembershipScreen(
        onStartMembershipClick = remember { { } },
        onDismissClick = remember { { } },
        onUpClick = remember { { } }
    )
}

/**
 * The caller decides what starting or declining a membership does; onUpClick is wired to the top
 * bar's navigation icon.
 */
@Composable
fun MembershipScreen(
    onStartMembershipClick: () -> Unit,
    onDismissClick: () -> Unit,
    onUpClick: () -> Unit
) {
    // AppTheme.colors and AppTheme.typography used below resolve from this theme wrapper.
    AppTheme(true) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The image is drawn first in the Box, so it sits behind the Column; Crop fills the
            // screen and cuts off the overflow.
            Image(
                painter = painterResource(id = R.drawable.bg_wild_gradient),
                contentDescription = null, // decorative element
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // The top bar is outside the scrolling column, so it stays in place while the
                // content scrolls, and it is transparent so the background shows through.
                NavigationTopBar(onNavigationIconClick = onUpClick, color = Color.Transparent)
                // Insets padding keeps the content clear of the status and navigation bars; the
                // bottom padding adds space below the last button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .padding(horizontal = Dimens.space16)
                        .padding(bottom = Dimens.bottomPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Pushes the content towards the bottom of the screen
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.membership_heading),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.headline1
                    )
                    Text(
                        text = stringResource(R.string.membership_text),
                        modifier = Modifier.padding(top = Dimens.space12),
                        color = AppTheme.colors.bodyText,
                        style = AppTheme.typography.body18Regular
                    )
                    // This is the primary button, imported under the alias RoundActionIconButton;
                    // it shows the members icon before its label.
                    RoundActionIconButton(
                        onClick = onStartMembershipClick,
                        text = stringResource(R.string.btn_compose_become_member),
                        modifier = Modifier
                            .padding(top = Dimens.space36)
                            .fillMaxWidth(),
                        leadingIcon = R.drawable.ic_t_members
                    )
                    // This prompt has no click handling; declining happens only through the button
                    // below.
                    Text(
                        text = stringResource(R.string.membership_maybe_later),
                        modifier = Modifier.padding(top = Dimens.space16),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.utility14Regular
                    )
                    // A tap here goes straight to onDismissClick.
                    UnderLineTextButton(
                        onClick = onDismissClick,
                        text = stringResource(R.string.membership_reject)
                    )
                }
            }
        }
    }
}
