/*
 * Reruns StatsItem with the captured value, period, timestamp, title, enabled flag, brush and
 * click callback. invoke supplies RowScopeInstance.INSTANCE as the leading receiver argument. It
 * refreshes only the first flag word and hands the second on as stored.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for StatsItem. Despite its name, statsState holds a StatValue.
 */
public final class StatsScreenWithStateLambda implements kotlin.jvm.functions.Function2 {
    public final StatValue statsState;

    public final int period;

    public final long timestamp;

    public final String title;

    public final boolean isEnabled;

    public final androidx.compose.ui.graphics.Brush graphic;

    public final kotlin.jvm.functions.Function0 onClick;

    public final int changedFlags;

    public final int changedFlags1;

    public StatsScreenWithStateLambda(StatValue statsState, int period, long timestamp, String title, boolean isEnabled, androidx.compose.ui.graphics.Brush graphic, kotlin.jvm.functions.Function0 onClick, int changedFlags, int changedFlags1) {
        super();
        this.statsState = statsState;
        this.period = period;
        this.timestamp = timestamp;
        this.title = title;
        this.isEnabled = isEnabled;
        this.graphic = graphic;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set on the first word only, so 0x2 becomes 0x3.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        final kotlin.jvm.functions.Function0 click = this.onClick;
        // Unlike the other two-word lambdas here, changedFlags1 skips updateChangedFlags. It goes
        // to StatsItem exactly as captured, in the last parameter.
        final int defaults = this.changedFlags1;
        // RowScopeInstance.INSTANCE fills StatsItem's leading RowScope parameter, which none of
        // the captured fields hold.
        StatsScreenKtKt.StatsItem(RowScopeInstance.INSTANCE, this.statsState, this.period, this.timestamp, this.title, this.isEnabled, this.graphic, click, ((Composer)composer), updated, defaults);
        return Unit.INSTANCE;
    }
}
