/*
 * Draws a compact translucent message card. A header row holds a circular icon, an upper-cased
 * fixed title and a trailing details label, and the caller's bold title and message follow below.
 * All texts share one 12sp style, and the card is rendered inside AppTheme called with false, so
 * its theme colors are read within that wrapper.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.torledex.planetwild.android.R
import app.theme.AppTheme
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

/**
 * White 12sp text with a 16sp line height; individual Texts override the color or weight where
 * needed.
 */
private val textStyle = TextStyle(
    color = Color.White,
    fontSize = 12.sp,
    letterSpacing = (-0.2).sp,
    lineHeight = 16.sp
)

@Composable
fun MessageDialog(title: String, message: String, modifier: Modifier) {
    AppTheme(false) {
        // Rounded 10dp corners over the theme background at 95% opacity, then 8dp side and top
        // insets with 10dp at the bottom.
        Column(
            modifier = modifier
                .surface(RoundedCornerShape(10.dp), ThemeDefaults.colors.background.copy(alpha = 0.95f))
                .padding(horizontal = ThemeSizes.space8)
                .padding(top = ThemeSizes.space8, bottom = 10.dp)
        ) {
            Row(
                modifier = Modifier.padding(bottom = 7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The circular badge is 24dp across: padding(4.dp) sits outside size(16.dp),
                // leaving 4dp of circle around the 16dp icon. It has no content description, so
                // accessibility services skip it.
                Image(
                    painterResource(2131230988),
                    contentDescription = null,
                    modifier = Modifier
                        .background(Color(0xFF3A8341), CircleShape)
                        .clip(CircleShape)
                        .padding(4.dp)
                        .size(16.dp)
                )
                // uppercase() uses the invariant root locale, so the header casing ignores the
                // device language's casing rules.
                val messageTitle = stringResource(R.string.message_dialog_title).uppercase()
                Text(
                    text = messageTitle,
                    modifier = Modifier.padding(start = ThemeSizes.space8),
                    style = textStyle
                )
                // Takes all leftover width, pushing the details label to the row's end.
                Spacer(Modifier.weight(1f))
                val moreDetailsDescription = stringResource(R.string.more_details_description)
                Text(
                    text = moreDetailsDescription,
                    modifier = Modifier.padding(end = ThemeSizes.space12),
                    color = ThemeDefaults.colors.text,
                    style = textStyle
                )
            }
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = textStyle
            )
            Text(
                text = message,
                style = textStyle
            )
        }
    }
}
