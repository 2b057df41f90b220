/*
 * Calls PaysheetScreenKt.PreviewPaysheetScreen with no captured state beyond one changed-flags
 * word. invoke adds the force bit, passes the word through updateChangedFlags and ignores the int
 * argument.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PaysheetScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int initialChanged;

    public PaysheetScreenComposable(int initialChanged) {
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        PaysheetScreenKt.PreviewPaysheetScreen(composer, flags);
        return Unit.INSTANCE;
    }
}
