/*
 * Reruns StatsScreenKtKt.StatsHeader with the captured UiStats, the supplied Composer and a
 * refreshed change-flag word.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StatsHeaderLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Passed unchanged as StatsHeader's only data argument.
     */
    public final de.torledex.planetwild.stats.UiStats statsState;

    public final int changedFlags;

    public StatsHeaderLambda(de.torledex.planetwild.stats.UiStats statsState, int changedFlags) {
        super();
        this.statsState = statsState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is added before updateChangedFlags, turning a stored 0 into 1. The second invoke
        // argument is not used.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        StatsScreenKtKt.StatsHeader(this.statsState, ((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
