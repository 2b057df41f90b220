/*
 * Shows a looping Lottie spinner whose animation file follows dark or light mode and whose layout
 * size depends on SpinnerSize.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import de.torledex.planetwild.android.R
import androidx.compose.foundation.isSystemInDarkTheme as isNightMode

@Composable
fun Spinner(modifier: Modifier, isInDarkMode: Boolean = isNightMode(), size: SpinnerSize = SpinnerSize.Regular) {
    val lottieAnimationRawRes = if (isInDarkMode) R.raw.spinner_dark else R.raw.spinner_light
    // The composition loads asynchronously, so its value can be null at first and the spinner
    // appears once loading finishes.
    val lottieComposition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(lottieAnimationRawRes)
    )
    val resizedSpinnerSize = when (size) {
        SpinnerSize.Regular -> 54
        SpinnerSize.Small -> 36
    }
    // With the 4.5x scale, the drawn spinner spans about 243dp for Regular (54 × 4.5) and 162dp
    // for Small (36 × 4.5). Layout still reserves only 54 or 36dp.
    LottieAnimation(
        composition = lottieComposition.value,
        // The animation is drawn scaled up beyond its layout bounds
        modifier = modifier
            .size(resizedSpinnerSize.dp)
            .graphicsLayer(scaleX = 4.5f, scaleY = 4.5f),
        iterations = LottieConstants.IterateForever
    )
}
