/*
 * Calls CatalogContentKt.ScreenContent for one captured Screen when invoked with a Composer. The
 * flags come from the captured initialChanged with the low force bit set, and the int that arrives
 * with the Composer is ignored.
 */
package de.torledex.planetwild.android.ui.catalog;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ScreenContentComposable implements kotlin.jvm.functions.Function2 {
    public final Screen $screen;
    public final int initialChanged;

    public ScreenContentComposable(Screen screen, int initialChanged) {
        this.$screen = screen;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        int forceFlag = 1;
        // Example: a captured 0b110 becomes 0b111, which updateChangedFlags then adjusts before
        // the call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | forceFlag);
        CatalogContentKt.ScreenContent(this.$screen, composer, flags);
        return Unit.INSTANCE;
    }
}
