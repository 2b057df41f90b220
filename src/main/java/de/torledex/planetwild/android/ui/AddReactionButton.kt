/*
 * Draws a round, clickable add-reaction control that shows a plus icon and, in the Expanded style,
 * the label text after it. A single string resource is both the accessibility description of the
 * whole row and the visible label. Click handling, the ripple and the Button role all sit on the
 * outer Row, so the icon and the text are not separately focusable or clickable.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import de.torledex.planetwild.android.R
import app.theme.Dimens
import app.theme.AppTheme as ThemeDefaults
import de.torledex.planetwild.android.ui.surface as shapedBackground

@Composable
fun AddReactionButton(
    onClick: () -> Unit,
    style: AddReactionStyle,
    modifier: Modifier = Modifier
) {
    // The string is read once and reused, so the semantics description and the label always match.
    val text = stringResource(id = R.string.comments_emoji_list_add_reaction)
    // Modifier order matters: clickable comes before padding, so the ripple and touch area include
    // the Dimens.space2 margin. The background comes after size, so the circle fills only the
    // sized area inside that margin.
    Row(
        modifier = modifier
            .semantics { contentDescription = text }
            .clickable(
                interactionSource = null,
                indication = ripple(),
                role = Role.Button,
                onClick = onClick,
            )
            .padding(Dimens.space2)
            .size(reactionSize)
            .shapedBackground(CircleShape, ThemeDefaults.colors().backgroundSecondary),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The description is null because the Row already carries it, so a screen reader announces
        // the action only once.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .padding(2.dp),
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = null,
            tint = ThemeDefaults.colors().textSecondary,
        )
        // Any other style shows only the icon, which keeps the button a compact circle.
        if (style == AddReactionStyle.Expanded) {
            Text(
                modifier = Modifier.padding(end = Dimens.space8),
                text = text,
                color = ThemeDefaults.colors().textSecondary,
                style = ThemeDefaults.typography.utility12Regular,
            )
        }
    }
}
