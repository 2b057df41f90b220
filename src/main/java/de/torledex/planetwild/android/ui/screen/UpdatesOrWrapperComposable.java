/*
 * Draws one of two previews chosen by a captured variant: 0 gives
 * MissionScreenKt.showMissionPreview, and any other value gives
 * UpdatesScreenKt.UpdatesScreenPreview. Both get the captured flags with the force bit set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class UpdatesOrWrapperComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int initialChanged;

    public UpdatesOrWrapperComposable(int initialChanged, int variant) {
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
                MissionScreenKt.showMissionPreview(composer, flags);
                break;
            // Any nonzero variant, positive or negative, ends up here.
            default:
                UpdatesScreenKt.UpdatesScreenPreview(composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
