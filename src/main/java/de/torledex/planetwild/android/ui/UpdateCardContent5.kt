/*
 * Renders a one-year mission update as a clickable card row. A cropped thumbnail loaded from
 * item.imageUrl sits beside a column with the mission pill, the report title and the formatted
 * report date. The class is itself a composable function taking ColumnScope, so it can be passed
 * wherever such a content lambda is expected. onClick and item are captured when it is
 * constructed.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.torledex.planetwild.updates.UpdateCard
import formatting.TextFormatter
import colors.missionColor
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.cardCornerSize
import app.theme.Dimens.imageCornerSize
import app.theme.Dimens.space12
import app.theme.Dimens.space8
import de.torledex.planetwild.android.ui.surface as shapedBackground

class UpdateCardContent5(
    private val onClick: () -> Unit,
    private val item: UpdateCard.OneYearMissionUpdate,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Modifier order matters here. The top space8 padding lies outside the rounded background,
        // the click target covers the background, and the inner space8 padding keeps the children
        // away from its edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = space8)
                .shapedBackground(RoundedCornerShape(cardCornerSize), ThemeDefaults.colors.surfaceVariant)
                .clickable(onClick = onClick)
                .padding(space8),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(space12),
        ) {
            // Coil loads the image asynchronously. Crop fills the 78.dp square without distortion,
            // and the clip rounds its corners.
            AsyncImage(
                modifier = Modifier
                    .size(78.dp)
                    .clip(RoundedCornerShape(imageCornerSize)),
                model = item.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            Column {
                // The pill shows the mission name in the colour missionColor returns for that
                // mission, with white as its secondary colour.
                item.mission.let {
                    PillText(
                        text = it.name,
                        style = PillStyle.Mission2,
                        color = missionColor(it),
                        secondaryColor = ThemeDefaults.colors.white,
                    )
                }

                Text(
                    text = item.missionUpdateReportTitle,
                    color = ThemeDefaults.colors.onSurface,
                    style = ThemeDefaults.typography.headline4,
                )

                // The raw report date passes through TextFormatter.formatDate before it is
                // displayed, in the secondary text colour.
                Text(
                    text = TextFormatter.formatDate(item.missionUpdateReportDate),
                    color = ThemeDefaults.colors.secondary,
                    style = ThemeDefaults.typography.body14Regular,
                )
            }
        }
    }
}
