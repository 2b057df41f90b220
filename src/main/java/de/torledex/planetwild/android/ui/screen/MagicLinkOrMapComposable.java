/*
 * Draws one of two previews chosen by a captured variant: 0 gives MagicLinkScreenPreview, and any
 * other value gives MissionsMapScreenPreview. Both get the captured flags with the force bit set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class MagicLinkOrMapComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int initialChanged;

    /**
     * The constructor takes initialChanged first and variant second. Swapping the arguments at a
     * call site would pick the wrong preview without any error.
     */
    public MagicLinkOrMapComposable(int initialChanged, int variant) {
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
                MagicLinkScreenKt.MagicLinkScreenPreview(composer, flags);
                break;
            // Any value other than 0 lands here, for example 1, 7 or -2.
            default:
                MissionsMapScreenKt.MissionsMapScreenPreview(composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
