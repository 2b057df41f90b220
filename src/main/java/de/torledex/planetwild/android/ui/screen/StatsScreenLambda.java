/*
 * Captures the sixteen data and callback arguments of one StatsScreen call so that call can be
 * repeated with a new Composer. invoke passes the fields back in constructor order, then the
 * composer, then two flag words recomputed by updateChangedFlags, with bit 0 forced only in the
 * first. The Composer argument is cast, and the second invoke argument is ignored.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StatsScreenLambda implements kotlin.jvm.functions.Function2 {
    public final de.torledex.planetwild.stats.UiStats statsState;

    /**
     * The four booleans isLoading, isError, showDetails and isEnabled share a type, so only their
     * position keeps them apart at the call.
     */
    public final boolean isLoading;

    public final boolean isError;

    public final boolean showDetails;

    public final boolean isEnabled;

    /**
     * Eleven Function0 callbacks follow. As with the booleans, swapping any two of them would
     * still compile.
     */
    public final kotlin.jvm.functions.Function0 onRefresh;

    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onShare;

    public final kotlin.jvm.functions.Function0 onOpenChart;

    public final kotlin.jvm.functions.Function0 onSelectPeriod;

    public final kotlin.jvm.functions.Function0 onSelectMetric;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function0 onItemClick;

    public final kotlin.jvm.functions.Function0 onFilter;

    public final kotlin.jvm.functions.Function0 onSort;

    public final kotlin.jvm.functions.Function0 onHelp;

    /**
     * First flag word. invoke sets bit 0 on it, so 0x40 becomes 0x41 before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Second flag word, refreshed through updateChangedFlags without any bit added.
     */
    public final int changedFlags1;

    public StatsScreenLambda(de.torledex.planetwild.stats.UiStats statsState, boolean isLoading, boolean isError, boolean showDetails, boolean isEnabled, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onOpenChart, kotlin.jvm.functions.Function0 onSelectPeriod, kotlin.jvm.functions.Function0 onSelectMetric, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onItemClick, kotlin.jvm.functions.Function0 onFilter, kotlin.jvm.functions.Function0 onSort, kotlin.jvm.functions.Function0 onHelp, int changedFlags, int changedFlags1) {
        super();
        this.statsState = statsState;
        this.isLoading = isLoading;
        this.isError = isError;
        this.showDetails = showDetails;
        this.isEnabled = isEnabled;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onOpenChart = onOpenChart;
        this.onSelectPeriod = onSelectPeriod;
        this.onSelectMetric = onSelectMetric;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onHelp = onHelp;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        final int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The composer comes after onHelp and before the two flag words, matching StatsScreen's
        // parameter order.
        StatsScreenKtKt.StatsScreen(this.statsState, this.isLoading, this.isError, this.showDetails, this.isEnabled, this.onRefresh, this.onBack, this.onShare, this.onOpenChart, this.onSelectPeriod, this.onSelectMetric, this.onDismiss, this.onItemClick, this.onFilter, this.onSort, this.onHelp, ((Composer)composer), updated, updated1);
        return Unit.INSTANCE;
    }
}
