/*
 * Replays glareBackground with a captured alpha, serving as a Compose function of Composer and
 * Integer that always returns Unit.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatComposable implements Function2 {
    public final float alpha;
    public final int changed;

    public FloatComposable(int changed, float alpha) {
        this.alpha = alpha;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags get bit 0 set, which forces the call, and the Integer argument's value
        // is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NewBadgePromptKt.glareBackground(this.alpha, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
