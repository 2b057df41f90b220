/*
 * Draws a full-screen overlay: a dimmed backdrop holding flick-to-dismiss content, a top bar that
 * shrinks as dismissOffset grows, and an optional bottom button. The caller supplies alpha and
 * dismissOffset, and the same offset drives both the bar's scale and the button's shadow. The
 * parameter named modifier is a nullable click callback, and the button is drawn only when it is
 * non-null.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import de.torledex.planetwild.android.R
import me.saket.telephoto.flick.FlickToDismiss
import me.saket.telephoto.flick.RealFlickToDismissState
import app.mission2.UiMission
import resources.localizedString
import de.torledex.planetwild.android.ui.FlickDismissContent

@Composable
private fun FlickToDismissContent(
    alpha: Float,
    flickState: RealFlickToDismissState,
    dismissOffset: Float,
    modifier: (() -> Unit)?,
    program: Animatable<Float, AnimationVector1D>,
    paint: State<Float>,
    project: State<Boolean>,
    fontFamily: UiMission,
    metadata: FiniteAnimationSpec<Float>,
    color: String,
    onNavigationOpen: () -> Unit
) {
  // Alpha is clamped to 0..0.9 before it tints the backdrop, so a value such as 1.5 still gives
  // 0.9.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppTheme2.colors.g.copy(alpha.coerceIn(0f, 0.9f)))
      // Consumes taps on the backdrop without an indication.
      .clickable(interactionSource = null, indication = null, onClick = {})
  ) {
    // Passes all the content parameters through unchanged to FlickDismissContent, and flickState
    // drives the flick gesture.
    FlickToDismiss(
      state = flickState,
      content = {
        FlickDismissContent(program, paint, project, fontFamily, metadata, color)
      }
    )
    TitledTopBar(
      title = localizedString(R.string.location_privacy_policy),
      navigationIcon = { NavDependencies2(onNavigationOpen) },
      color = Color.Unspecified,
      modifier = Modifier.graphicsLayer {
        // The scale is not clamped: an offset of 0 gives 1.0 and 350 gives 0.9, while larger
        // offsets keep shrinking the bar and negative ones enlarge it.
        val scale = 1f - (dismissOffset / 350f) * 0.1f
        scaleX = scale
        scaleY = scale
        // With the origin at the top-left, the bar shrinks toward its top-left corner instead of
        // its centre.
        transformOrigin = TransformOrigin(0f, 0f)
      }
    )
    // Inside this block, onNavigationOpen is the non-null modifier callback, not the function
    // parameter of the same name.
    modifier?.let { onNavigationOpen ->
      PrimaryButton(
        onClick = onNavigationOpen,
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .fillMaxWidth()
          .graphicsLayer {
            // The shadow grows linearly and is capped at 10.dp once the offset reaches 2000; for
            // example, an offset of 1000 gives 5.dp.
            val elevationDp = 10.dp * (dismissOffset / 2000f).coerceIn(0f, 1f)
            shadowElevation = elevationDp.toPx()
          }
          .j()
          .padding(horizontal = Dimens.space12)
          .padding(bottom = Dimens.space40),
        text = localizedString(R.string.email_platform_button),
        leadingIcon = R.drawable.internet,
      )
    }
  }
}
