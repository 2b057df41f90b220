/*
 * Draws one badge cell of a lazy grid. The four-argument invoke unboxes its arguments and passes
 * them to the typed invoke. That method folds flags for item and index into a dirty mask. It then
 * either skips the cell or draws a BadgeItem for the entry at index, with side padding chosen by
 * parity.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.PaddingKt
import app.mission2.BadgeState
import app.theme.Dimens
import de.torledex.planetwild.android.ui.screen.BadgeItem

class BadgeGridItem(
    private val items: List<Any?>,
    private val onBadgeClick: (BadgeState) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        invoke(
            p1 as androidx.compose.foundation.lazy.grid.j_2,
            (p2 as Number).toInt(),
            p3 as androidx.compose.runtime.Composer,
            (p4 as Number).toInt()
        )
    }

    fun invoke(
        item: androidx.compose.foundation.lazy.grid.j_2,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        unchanged1: Int
    ) {
        var dirty = unchanged1
        // When bits 0x6 of unchanged1 are clear, composer.M(item) chooses 0x4 or 0x2; for example,
        // unchanged1 0 with M true gives 0x4.
        if (unchanged1 and 0x6 == 0) {
            dirty = unchanged1 or (if (composer.M(item)) 0x4 else 0x2)
        }
        // The index is handled the same way in bits 0x30: i(index) true adds 0x20, false adds
        // 0x10, so 0x4 becomes 0x14.
        if (dirty and 0x30 == 0) {
            dirty = dirty or (if (composer.i(index)) 0x20 else 0x10)
        }

        // Skipping needs dirty and 0x93 to equal exactly 0x92, and composer.t() to be true; 0x14
        // and 0x93 gives 0x10, so that example draws.
        if (dirty and 0x93 == 0x92 && composer.t()) {
            composer.x()
        } else {
            // Throws if index is outside items or if the entry is not a BadgeState.
            val badge = items[index] as BadgeState
            composer.N(1485471271)
            val companion = androidx.compose.ui.Modifier.a_2.c
            // Even and odd items are padded on opposite sides.
            val modifier =
                if (index % 2 == 0) PaddingKt.j(companion, Dimens.space12, 0.0f, 0.0f, 0.0f, 14)
                else PaddingKt.j(companion, 0.0f, 0.0f, Dimens.space12, 0.0f, 11)
            BadgeItem(badge, onBadgeClick, modifier, composer, 0x0)
            composer.E()
        }
    }
}
