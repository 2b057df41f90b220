/*
 * Holds one ready-made composable lambda that draws a divider in the theme's muted colour, using
 * Dimens.space24 in two PaddingKt calls on a bare Modifier.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

object DividerComposables {
    val dividerLambda = ComposableLambdaImpl(
        418856000,
        DividerContent,
        false
    )

    object DividerContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The divider is drawn unless the low two bits of changed equal 2 and composer.t()
            // returns true. For example, changed 6 with t() true goes to composer.x(), while
            // changed 1 always draws.
            if (((changed and 3) != 2) || !(composer.t())) {
                val paddingValues = Modifier.Companion
                val dimension = Dimens.space24

                DividerKt.a(
                    PaddingKt.h(
                        PaddingKt.j(paddingValues, 0.0f, dimension, 0.0f, 0.0f, 13),
                        Dimens.space24,
                        0.0f,
                        2
                    ),
                    0.0f,
                    AppTheme2.colors(composer).muted,
                    composer,
                    6,
                    2
                )
            } else {
                composer.x()
            }
        }
    }
}
