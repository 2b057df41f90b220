/*
 * Shows a modal dialog announcing a new badge and stages its entrance over time. A LaunchedEffect
 * flips three flags in order (appear, rotate, glare), each after a delay. The flags drive the
 * rotation and glare animations, the badge's visibility, whether the dialog can be dismissed, and
 * when confetti starts. glareBackground draws two translucent white bands shifted vertically by a
 * caller-supplied offset.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.isSystemInDarkTheme as isDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth as fraction
import de.torledex.planetwild.android.ui.surface as surfaceBackground
import app.theme.Dimens
import app.theme.AppTheme.colors as appColors
import app.theme.AppTheme.typography as appTypography
import de.torledex.planetwild.android.R
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun glareBackground(offset: Float) {
    // graphicsLayer translation moves the bands when drawn without changing layout, so an animated
    // offset does not trigger remeasuring.
    Box(modifier = Modifier.graphicsLayer { translationY = offset }) {
            Box(modifier = Modifier.background(color = Color.White.copy(alpha = 0.4f)).fillMaxWidth().height(50.dp))
            // The top padding starts the second band Dimens.space8 below the first inside the same
            // Box.
            Box(modifier = Modifier.padding(top = Dimens.space8).background(color = Color.White.copy(alpha = 0.4f)).fillMaxWidth().height(50.dp))
        }
    }


@Composable
fun NewBadgePrompt(onDismissRequest: () -> Unit, imageUrl: String?, badgeContentDescription: String) {
    // Each flag only ever goes from false to true, set once by the LaunchedEffect below; remember
    // keeps them across recompositions.
    var badgeStartedAppearing by remember { mutableStateOf(false) }
    var badgeStartedRotating by remember { mutableStateOf(false) }
    var glareStarted by remember { mutableStateOf(false) }


    // Starts at 10 and springs to 0. Medium-bouncy damping with very low stiffness makes the badge
    // overshoot past 0 and settle slowly.
    val rotation by animateFloatAsState(
        targetValue = if (badgeStartedRotating) 0f else 10f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessVeryLow)
    )
    // Travels from -250 to 1000 in 1000 ms, 1250 units in total, so about 1.25 units per
    // millisecond on average under tween's default easing.
    val glareOffset by animateFloatAsState(
        targetValue = if (glareStarted) 1000f else -250f,
        animationSpec = tween(durationMillis = 1000, delayMillis = 0)
    )

    val initialDelay = 500
    val badgeRotationDelay = 250
    // Keyed on Unit, so it runs once while the dialog stays composed and is cancelled if it
    // leaves. Timeline: the badge appears at 500 ms, rotation starts at 750 ms and the glare at
    // 1250 ms.
    LaunchedEffect(Unit) {
        delay(initialDelay.milliseconds)
        badgeStartedAppearing = true
        delay(badgeRotationDelay.milliseconds)
        badgeStartedRotating = true
        delay(500)
        glareStarted = true
    }

    // Built once so recomposition does not create new party configurations. Positions are
    // fractions of the KonfettiView's width and height. Delays are milliseconds counted from when
    // KonfettiView is added, about 500 ms after launch, so bursts start near 1250, 1350 and 2350
    // ms.
    val parties = remember {
        // One burst configuration, fired from three positions with staggered delays
        val party = Party(emitter = Emitter(duration = 200, TimeUnit.MILLISECONDS).max(100))
        listOf(
            party.copy(position = Position.Relative(0.4, 0.25), delay = 750),
            party.copy(position = Position.Relative(0.6, 0.18), delay = 850),
            party.copy(position = Position.Relative(0.5, 0.15), delay = 1850)
        )
    }

        // Back press and outside taps only dismiss once badgeStartedRotating is true, about 750 ms
        // in, so the entrance cannot be skipped that way.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(dismissOnBackPress = badgeStartedRotating, dismissOnClickOutside = badgeStartedRotating)
            ) {
            // Minimum intrinsic height makes this Box exactly as tall as the Column, so the
            // fillMaxSize confetti overlay covers the dialog card instead of growing beyond it.
            Box(modifier = Modifier.height(IntrinsicSize.Min)) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .surfaceBackground(RoundedCornerShape(Dimens.cornerRadius), appColors.dialogBackground)
                        .padding(top = Dimens.contentPadding, bottom = Dimens.bottomPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.new_badge_title),
                            modifier = Modifier.padding(horizontal = Dimens.contentPadding).fraction(1f),
                            color = appColors.titleText,
                            textAlign = TextAlign.Center,
                            style = appTypography.title
                        )
                        Text(
                            text = stringResource(R.string.new_badge_text),
                            modifier = Modifier.padding(top = Dimens.space8).padding(horizontal = Dimens.contentPadding)
                                .fraction(1f),
                            color = appColors.bodyText,
                            textAlign = TextAlign.Center,
                            style = appTypography.body
                        )
                        // The ratio is width over height, so height is about 1.24 times the width;
                        // for example, 300 dp wide gives about 372 dp tall. The background image
                        // uses the same ratio to fill this Box exactly.
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding)
                                .aspectRatio(0.8066406f)
                        ) {
                            Image(
                                painter = painterResource(
                                    if (isDarkTheme()) R.drawable.new_badge_background_dark else R.drawable.new_badge_background
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().aspectRatio(0.8066406f),
                                contentScale = ContentScale.FillWidth
                            )
                            // Qualified with this@Column because inside a Box the unqualified call
                            // would not resolve to the ColumnScope overload; enter is supplied
                            // explicitly here.
                            this@Column.AnimatedVisibility(
                                visible = badgeStartedAppearing,
                                enter = fadeIn() + scaleIn()) {
                                AnimatedImageContent(imageUrl, badgeContentDescription, rotation, glareOffset)
                            }
                        }

                        // Disabled until rotation starts, matching the dismiss rules on the
                        // dialog.
                        PrimaryButton(
                            onClick = onDismissRequest, text = stringResource(R.string.button_completed),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding),
                            enabled = badgeStartedRotating
                        )
                    }

                        // Declared after the Column inside the Box so it draws on top, and
                        // composed only once the badge appears so its party delays start then.
                        if(badgeStartedAppearing) {  KonfettiView(
                            modifier = Modifier.fillMaxSize(), parties = parties)}
                }
                }
    }
