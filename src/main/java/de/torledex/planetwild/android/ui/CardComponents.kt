/*
 * Builds card composables that all go through BaseCard, which draws a thin indicator bar along the
 * start edge and lays the card's content out in a padded Column. The bar's color animates to
 * accent when the card is enabled and to primary when it is not. BaseUpdateCard puts a title and
 * an optional subtitle above the caller's content. ActionCard adds a clickable call-to-action, and
 * ImageCard adds a cropped remote image that can carry a looping Lottie overlay drawn by
 * LottieAnimationBox.
 */
@file:JvmName("CardComponents")

package de.torledex.planetwild.android.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import de.torledex.planetwild.android.R
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

/**
 * The color argument tints only the title, because BaseUpdateCard uses it for that text alone.
 */
@Composable
@JvmName("ActionCard")
fun ActionCard(
    enabled: Boolean,
    title: String,
    body: String,
    cta: String,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    color: Color = ThemeDefaults.colors.onSurface,
) {
    BaseUpdateCard(
        enabled = enabled,
        title = title,
        subtitle = body,
        modifier = modifier,
        color = color,
    ) {
        // The call-to-action button is only shown when there is something to do on click
        if (onClick != null) {
            // Background comes before clickable and the inner padding, so the fill and the touch
            // area include the padding. The 206.dp minimum applies inside the horizontal padding.
            Text(
                text = cta,
                modifier = Modifier
                    .padding(top = ThemeSizes.contentSpacing)
                    .background(
                        color = ThemeDefaults.colors.primary,
                        shape = RoundedCornerShape(ThemeSizes.buttonCornerSize)
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = ThemeSizes.contentPadding, vertical = ThemeSizes.contentVerticalPadding)
                    .widthIn(min = 206.dp),
                color = ThemeDefaults.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.typography.requiredAction,
            )
        }
    }
}

@Composable
fun ImageCard(
    enabled: Boolean,
    title: String,
    body: String,
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
    imageUrl: String?,
    credit: String? = null,
    showLabel: Boolean = false,
) {
    BaseUpdateCard(
        enabled = enabled,
        title = title,
        subtitle = body,
        modifier = modifier,
    ) {
        // With a null imageUrl nothing appears below the body, so credit, showLabel and onClick
        // have no effect.
        imageUrl?.let {
            Box(modifier = Modifier.padding(top = ThemeSizes.contentSpacing)) {
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(ThemeSizes.cardCornerSize))
                        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
                    contentScale = ContentScale.Crop,
                    model = imageUrl,
                    contentDescription = credit
                )
                // The overlay fills the Box, which is sized by the image, and has an opaque white
                // background, so it covers the image while shown.
                if (showLabel) {
                    // Animated overlay covering the image
                    LottieAnimationBox(Modifier.matchParentSize(), Color.White)
                }
            }
        }
    }
}

@Composable
@JvmName("LottieAnimationBox")
fun LottieAnimationBox(
    modifier: Modifier,
    backgroundColor: Color = ThemeDefaults.colors.background,
) {
    // Both animations use matchParentSize and so add no size of their own. The caller's modifier
    // must set the height.
    Box(
        modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(ThemeSizes.cardCornerSize))
    ) {
        // The composition is null until the raw resource has loaded, and both animations below
        // share it.
        val composition by com.airbnb.lottie.compose.rememberLottieComposition(
            spec = com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(R.raw.cursor)
        )

        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { rotationZ = 0f },
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
        )

        // This is the same animation rotated 180 degrees around its center. The top-aligned copy
        // therefore appears upside down at the bottom edge, mirroring the first.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { rotationZ = 180f },
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
fun BaseCard(
    enabled: Boolean,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 28.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The 6.dp and 8.dp padding is added after the caller's modifier, so it insets the indicator
    // and the content inside whatever size the caller sets.
    Box(modifier = modifier.padding(start = 6.dp, end = 8.dp)) {
        // The color animates whenever enabled changes instead of jumping between the two theme
        // colors.
        val indicatorColor by animateColorAsState(
            when (enabled) {
                true -> ThemeDefaults.colors.accent
                false -> ThemeDefaults.colors.primary
            }
        )
        // Rounded indicator bar along the start edge of the card
        Box(Modifier.matchParentSize()) {
            // This sits inside a matchParentSize Box, so the bar takes the card's full height
            // without changing how the card is measured. The 4.dp width with CircleShape makes a
            // pill.
            Box(
                Modifier
                    .background(color = indicatorColor, shape = CircleShape)
                    .requiredWidth(4.dp)
                    .fillMaxHeight()
            )
        }
        // Only this Column sets the card's size. The default 28.dp start padding keeps the content
        // clear of the bar.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            content = content
        )
    }
}

@Composable
@JvmName("BaseUpdateCard")
fun BaseUpdateCard(
    enabled: Boolean,
    title: String,
    subtitle: String?,
    modifier: Modifier,
    color: Color = ThemeDefaults.colors.onSurface,
    content: @Composable ColumnScope.() -> Unit,
) {
    BaseCard(
        enabled = enabled,
        modifier = modifier,
    ) {
        // Only the title gets the color argument. The subtitle keeps the default text color.
        Text(
            text = title,
            color = color,
        )
        subtitle?.let {
            Text(
                text = subtitle,
            )
        }
        // The caller's content always comes after the title and subtitle, in the same Column.
        content()
    }
}
