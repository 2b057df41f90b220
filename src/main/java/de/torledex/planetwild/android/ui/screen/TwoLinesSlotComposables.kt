/*
 * Provides two composable lambdas for a column slot. Each draws one welcome line from a string
 * resource in the body colour and body typography, and the two differ only in the string and their
 * integer key.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.theme.AppTheme as AppTheme2
import de.torledex.planetwild.android.R

object TwoLinesSlotComposables {
    /**
     * Both lambdas are vals on an object, so every access returns the same lambda instance.
     */
    val firstLineComposable =
        ComposableLambdaImpl(
            -1234289001,
            TwoLinesFirstLineContent,
            false
        )

    val secondLineComposable =
        ComposableLambdaImpl(
            -1405128458,
            TwoLinesSecondLineContent,
            false
        )

    object TwoLinesFirstLineContent : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {
        override fun invoke(twoLinesScope: androidx.compose.foundation.layout.ColumnScope, composer: Composer, changed: Int) {
            val i = changed
            // The text is skipped only when changed masked with 0x11 equals 16 and composer.t() is
            // true. For example, changed 48 gives 16 and may skip, while 17 gives 17 and always
            // draws.
            if ((i and 0x11) == 16 && composer.t()) {
                composer.x()
            } else {
                // The string comes from R.string.welcome_first_line_text through K.d_2.w with this
                // composer; all other text options are passed as null or zero.
                TextKt.b(
                    K.d_2.w(composer, R.string.welcome_first_line_text),
                    null,
                    AppTheme2.colors(composer).body,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTheme2.typography.body,
                    composer,
                    0,
                    1572864,
                    65530
                )
            }
        }
    }

    object TwoLinesSecondLineContent : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {
        override fun invoke(twoLinesScope: androidx.compose.foundation.layout.ColumnScope, composer: Composer, changed: Int) {
            val i = changed
            // This uses the same skip test as the first line, so changed 16 with composer.t() true
            // calls composer.x() here too.
            if ((i and 0x11) == 16 && composer.t()) {
                composer.x()
            } else {
                TextKt.b(
                    K.d_2.w(composer, R.string.welcome_second_line_text),
                    null,
                    AppTheme2.colors(composer).body,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTheme2.typography.body,
                    composer,
                    0,
                    1572864,
                    65530
                )
            }
        }
    }
}
