/*
 * Holds a shared composable for the mission question title, drawn as themed bold text on a rounded
 * primary-coloured background.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import app.theme.Dimens
import app.theme.AppTheme as ThemeDefaults
import de.torledex.planetwild.android.ui.surface as shapedBackground

internal val titleLambda: @Composable () -> Unit = @Composable {
    val string = stringResource(id = R.string.mission_details_question_title)
    // The top padding lies outside the background, so the gap sits above the rounded shape. The
    // horizontal padding lies inside it and separates the text from the shape's edges.
    Text(
        modifier = Modifier
            .padding(top = Dimens.space8)
            .shapedBackground(RoundedCornerShape(Dimens.cornerSize), ThemeDefaults.colors().backgroundPrimary)
            .padding(horizontal = Dimens.space16),
        text = string,
        color = ThemeDefaults.colors().textPrimary,
        style = ThemeDefaults.typography.utility16Bold,
    )
}
