/*
 * Content lambda for a stat slot that takes a content scope, a StatValue, a Composer and an int.
 * It draws the stat's text centered with the stored color, using the emphasized style when bold is
 * true and the regular style otherwise.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

class StatLabel(
    val bold: Boolean,
    val color: Long,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        v0: Any?,
        v1: Any?,
        v2: Any?,
        v3: Any?,
    ): Any? {
        v0 as AnimatedContentScope
        // A null stat renders as an empty string, which matches AnimatedStatValue.
        val statValue = v1 as StatValue?
        val composer = v2 as Composer
        (v3 as Number).toInt()
        // Besides the text, color, center alignment and the bold-dependent style, the other
        // arguments are fixed and do not vary with the input.
        TextKt.b(
            statValue?.text ?: "",
            PaddingKt.h(
                SizeKt.a,
                Dimens.space4,
                0.0f,
                2,
            ),
            color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            2,
            false,
            1,
            0,
            null,
            if (bold) AppTheme2.typography.emphasizedStyle else AppTheme2.typography.regularStyle,
            composer,
            48,
            3120,
            54776,
        )
        return Unit
    }
}
