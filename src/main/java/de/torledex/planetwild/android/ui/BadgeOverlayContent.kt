/*
 * Draws a full-screen scrim with a centred, flick-dismissable column holding the badge image, a
 * title, a caption and a button. The caller owns every animation value; only the scrim's fade is
 * driven here. The scrim alpha is the product of the shared scrim state and scrimAlpha, and the
 * badge scale combines badgeScale with drag progress, so the caller can fade or shrink them
 * without restarting anything here.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mission2.UiMission
import app.theme.AppTheme
import app.theme.Dimens
import coil.compose.AsyncImage
import de.torledex.planetwild.android.R
import me.saket.telephoto.flick.FlickToDismiss
import me.saket.telephoto.flick.FlickToDismissState

/**
 * The mission's badge over a scrim that fades in to [scrim]'s saved value: the badge springs in at
 * [badgeScale], shrinks a little while dragged, and can be flicked away; the button beneath the
 * texts runs [onAction], or [onDismiss] when none is given.
 */
@Composable
fun BadgeOverlayContent(
    mission: UiMission?,
    userName: String,
    flickState: FlickToDismissState,
    badgeScale: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    contentAlpha: Float,
    scrimAlpha: Float,
    scrim: MutableFloatState,
    dragProgress: State<Float>,
    onAction: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // Keyed on Unit, the fade runs once when the overlay enters and is not restarted by
    // recomposition. It starts from scrim's current value, so a value already at 1 finishes at
    // once.
    LaunchedEffect(Unit) {
        animate(scrim.floatValue, 1f, animationSpec = animationSpec) { value, _ -> scrim.floatValue = value }
    }
    // The two alphas are multiplied and then clamped, so scrim 0.5 with scrimAlpha 0.8 gives 0.4
    // and any product above 1 is held at 1.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundScrim.copy(alpha = (scrim.floatValue * scrimAlpha).coerceIn(0f, 1f))),
    ) {
        FlickToDismiss(state = flickState, modifier = Modifier.align(Alignment.Center)) {
            // contentAlpha is clamped into 0..1 before the layer reads it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .graphicsLayer { alpha = contentAlpha.coerceIn(0f, 1f) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(Dimens.medium),
            ) {
                // With no mission the model is null and nothing is loaded, but the size modifier
                // still reserves 160 dp.
                AsyncImage(
                    model = mission?.attributionBadgeUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(160.dp)
                        .graphicsLayer {
                            // The states are read inside graphicsLayer, so drag and spring changes
                            // only redraw the layer. A full drag (progress 1) shrinks the badge to
                            // 90% of badgeScale, so a badgeScale of 1.0 gives 0.9.
                            val scale = badgeScale.value * (1f - 0.1f * dragProgress.value)
                            scaleX = scale
                            scaleY = scale
                        },
                )
                Text(
                    text = stringResource(R.string.new_badge_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headline,
                )
                // A blank user name is dropped, and the title is left out when there is no
                // mission. The line is "name · title", either part alone, or empty.
                Text(
                    text = listOfNotNull(userName.takeIf { it.isNotBlank() }, mission?.title).joinToString(" · "),
                    modifier = Modifier.padding(horizontal = Dimens.large),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
                // Beneath the texts, clear of the bottom bar that a tab keeps over the screen's foot.
                PrimaryButton(
                    onClick = onAction ?: onDismiss,
                    text = stringResource(R.string.button_completed),
                    modifier = Modifier.padding(Dimens.large),
                )
            }
        }
    }
}
