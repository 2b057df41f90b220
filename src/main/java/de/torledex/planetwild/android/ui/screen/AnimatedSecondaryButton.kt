/*
 * Supplies the content of an animated-visibility block: a small grey-blue secondary text button
 * with a right-arrow icon and the dont_have_micro_button label. Each call derives a whole-number
 * offset from half the screen height, then builds or reuses a ScrollResetAction that carries that
 * offset and the given states, and hands it to SecondaryTextButton as the click handler.
 */
package de.torledex.planetwild.android.ui.screen

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import de.torledex.planetwild.android.ui.SecondaryTextButton
import kotlin.math.roundToInt

class AnimatedSecondaryButton(
    val isVisibleState: MutableState<Boolean>,
    val coroutineScope: kotlinx.coroutines.CoroutineScope,
    val scrollState: ScrollState,
    val offsetState: androidx.compose.runtime.W_2
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        composer.N(328484736)
        // Example: a screenHeightDp of 801 becomes 400 through integer division before scaledDp.V0
        // converts it, and roundToInt then turns a result such as 1050.5 into 1051.
        val scaledDp = composer.y(CompositionLocalsKt.f) as S.b_2
        val configuration = composer.y(AndroidCompositionLocals_androidKt.a) as Configuration
        // Half the screen height, converted by the density and rounded to a whole number
        val offsetY = scaledDp.V0(configuration.screenHeightDp / 2).roundToInt()
        composer.E()

        val composer2 = composer

        composer2.N(328490432)
        // The checks are joined with or rather than ||, so all four run on each pass, even after
        // an earlier one already reports a change.
        val composerChanged = (composer2.M(isVisibleState) or
                composer2.l(coroutineScope) or
                composer2.M(scrollState) or
                composer2.i(offsetY))

        var offsetYY = composer2.f()
        // A fresh action is built only when an input changed or composer.f() returns
        // Composer.Companion.a; otherwise the object returned by f() is kept as it is.
        if (composerChanged || (offsetYY == Composer.Companion.a)) {
            offsetYY = ScrollResetAction(
                coroutineScope,
                isVisibleState,
                scrollState,
                offsetY,
                offsetState
            )

            composer2.F(offsetYY)
        }

        // If the kept object were not a () -> Unit, this cast would throw ClassCastException.
        val onClickAction = offsetYY as () -> Unit
        composer2.E()

        val buttonText = K.d_2.w(composer2, R.string.dont_have_micro_button)

        SecondaryTextButton(
            onClick = onClickAction,
            text = buttonText,
            modifier = null,
            enabled = true,
            size = SecondaryButtonSize.Small,
            style = ButtonStyle.GreyBlue,
            colors = null,
            textMaxLines = null,
            startDrawable = R.drawable.ic_arrow_right,
            composer = composer2,
            changed = 221184,
            changed1 = 204
        )
    }
}
