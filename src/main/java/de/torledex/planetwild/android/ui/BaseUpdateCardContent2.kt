/*
 * Renders an update card body as a three-argument function taking a column, a composer and change
 * flags. It passes the title, its color and the theme title style to TextKt.b. Only for a
 * non-blank subtitle does it make a second call, with a modifier built from the theme spacing and
 * the secondary text color. It then invokes the supplied content lambda with the same column and
 * composer.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

class BaseUpdateCardContent2(
    @JvmField val title: String,
    @JvmField val color: Long,
    @JvmField val subtitle: String?,
    @JvmField val content: ComposableLambdaImpl
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val column = p1 as n_2
        val composer = p2 as Composer
        // The cast throws ClassCastException if the third argument is not a Number; only its Int
        // value is used.
        val changed = (p3 as Number).toInt()
        // Compose change-tracking bits for the column scope
        val dirty = if ((changed and 6) == 0) changed or (if (composer.M(column)) 4 else 2) else changed
        // When dirty masked with 0x13 equals 18 and composer.t() is true, only composer.x() runs
        // and no text is emitted. For example, changed 0 with composer.M false gives dirty 2,
        // which fails this check, so the card renders.
        if ((dirty and 0x13) == 18 && composer.t()) {
            composer.x()
        } else {
            val typography = ThemeDefaults.typography
            TextKt.b(
                title,
                null,
                color,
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
                typography.title,
                composer,
                0,
                1572864,
                65530
            )
            composer.N(1545067797)
            // isBlank also drops empty and whitespace-only subtitles, so neither the modifier nor
            // the second text call is made for them.
            if (subtitle != null && !subtitle.isBlank()) {
                val subtitleModifier = PaddingKt.j(
                    androidx.compose.ui.Modifier.a_2.c,
                    0.0f,
                    ThemeSizes.spacing,
                    0.0f,
                    0.0f,
                    13
                )
                val subtitleColor = ThemeDefaults.colors(composer).secondaryText
                TextKt.b(
                    subtitle,
                    subtitleModifier,
                    subtitleColor,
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
                    typography.subtitle,
                    composer,
                    48,
                    1572864,
                    65528
                )
            }
            composer.E()
            // Masking with 0xe forwards only the low flag bits; for example, dirty 0x12 passes 2.
            content.invoke(column, composer, dirty and 0xe)
        }
        return Unit
    }
}
