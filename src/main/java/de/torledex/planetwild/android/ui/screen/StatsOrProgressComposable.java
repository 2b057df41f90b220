/*
 * Draws one of two previews chosen by a captured variant: 0 gives
 * PaymentScreenKtKt.PaymentScreenPreview, and any other value gives
 * StatsScreenKtKt.StatsScreenPreview. Both get the captured flags with the force bit set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class StatsOrProgressComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int initialChanged;

    /**
     * initialChanged comes before variant here, the reverse of the field order, so the argument
     * order matters at each call site.
     */
    public StatsOrProgressComposable(int initialChanged, int variant) {
        this.variant = variant;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        // the variant selects which preview is rendered
        switch (variant) {
            case 0:
                PaymentScreenKtKt.PaymentScreenPreview(composer, flags);
                break;
            default:
                StatsScreenKtKt.StatsScreenPreview(composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
