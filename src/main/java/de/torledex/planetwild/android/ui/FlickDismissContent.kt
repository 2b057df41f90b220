/*
 * Builds the content of a full-size box: an animated status image that slides sideways with the
 * `offset` animatable, above a row of two caption and value pairs whose opacity follows
 * `progressState`. The caller owns `offset`, `progressState` and `visibleState`, and this lambda
 * only reads them. `offset` and `spec` are also passed on to `statusImageContent`, so the image's
 * touch handling works on the same animatable that drives its translation. Both offset and
 * progress are read inside `graphicsLayer` blocks, so their changes are applied at the layer stage
 * rather than by recomposing the texts.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import formatting.TextFormatter
import app.mission2.UiMission
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

fun flickDismissContent(
  offset: Animatable<Float, AnimationVector1D>,
  progressState: State<Float>,
  visibleState: MutableState<Boolean>,
  item: UiMission?,
  spec: AnimationSpec<Float>,
  title: String
): @Composable BoxScope.() -> Unit = {
  Column(modifier = Modifier.fillMaxSize()) {
    // Reading `visible` through the delegate recomposes this column whenever `visibleState` flips;
    // on true the image fades and scales in, and on false `AnimatedVisibility` uses its default
    // exit.
    val visible by visibleState
    // `translationX` is in pixels, so an offset of 0 keeps the image at rest and 120 shifts it 120
    // px to the right.
    AnimatedVisibility(
      visible = visible,
      modifier = Modifier.graphicsLayer { translationX = offset.value },
      enter = fadeIn() + scaleIn(),
      content = statusImageContent(item, offset, spec)
    )
    // Alpha follows progress directly: 0 hides the row, 0.5 shows it half transparent and 1 shows
    // it fully, while it still takes up its space in the layout.
    Row(
      modifier = Modifier.fillMaxWidth()
        .graphicsLayer { alpha = progressState.value }
        .padding(horizontal = ThemeSizes.space36),
      horizontalArrangement = Arrangement.spacedBy(ThemeSizes.itemSpacing)
    ) {
      // `weight(1f)` gives this column whatever width the end column leaves over, so a long title
      // wraps here while the date keeps its natural width.
      Column(modifier = Modifier.weight(1f)) {
        Text(
          text = stringResource(R.string.nids___launch_in),
          color = ThemeDefaults.colors.textSecondary,
          style = ThemeDefaults.typography.caption
        )
        Text(
          text = title,
          color = ThemeDefaults.colors.textPrimary,
          style = ThemeDefaults.typography.subtitle
        )
      }
      Column(horizontalAlignment = Alignment.End) {
        Text(
          text = stringResource(R.string.nids___launch_date),
          color = ThemeDefaults.colors.textSecondary,
          style = ThemeDefaults.typography.caption
        )
        // If `item` or its `releaseDate` is null, the value is an empty string, so the caption
        // still shows and the row keeps its shape.
        Text(
          text = item?.releaseDate?.let(TextFormatter::format) ?: "",
          color = ThemeDefaults.colors.textPrimary,
          style = ThemeDefaults.typography.subtitle
        )
      }
    }
  }
}
