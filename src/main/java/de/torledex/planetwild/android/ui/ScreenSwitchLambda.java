/*
 * Repeats one of three composable calls with a new Composer, chosen by variant. None of them takes
 * stored arguments beyond the flags. The gradient branch also supplies the shared BoxScopeInstance
 * singleton as the receiver scope, since no scope is stored.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import de.torledex.planetwild.android.ui.screen.GiftScreenKtKt;
import de.torledex.planetwild.android.ui.screen.SettingsScreenKt;
import kotlin.Unit;

/* Restart callback that re-invokes a composable with updated changed flags; variant selects the target. */
public final class ScreenSwitchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects GradientBackground, 1 selects GiftScreenPreview, and every other value selects
     * SettingsScreenPreview.
     */
    public final int variant;
    public final int changed;

    public ScreenSwitchLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0: {
                num.getClass();
                // Flags are computed inline from changed with bit 0 set; for example, 0 becomes 1.
                BackdropViewsKt.GradientBackground(BoxScopeInstance.INSTANCE, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                GiftScreenKtKt.GiftScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Also taken for negative or otherwise unmatched variants.
            default: {
                num.intValue();
                SettingsScreenKt.SettingsScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
