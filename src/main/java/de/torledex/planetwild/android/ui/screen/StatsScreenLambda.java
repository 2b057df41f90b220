package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Restart lambda for StatsScreen. It keeps every argument of one call, so invoke can run the
 * composable again with the same values.
 */
public final class StatsScreenLambda implements functions.BinaryAction {
    public final de.torledex.planetwild.stats.UiStats statsState;

    public final boolean isLoading;

    public final boolean isError;

    public final boolean showDetails;

    public final boolean isEnabled;

    public final functions.Action onRefresh;

    public final functions.Action onBack;

    public final functions.Action onShare;

    public final functions.Action onOpenChart;

    public final functions.Action onSelectPeriod;

    public final functions.Action onSelectMetric;

    public final functions.Action onDismiss;

    public final functions.Action onItemClick;

    public final functions.Action onFilter;

    public final functions.Action onSort;

    public final functions.Action onHelp;

    /**
     * These are the two flag words for the call. On each rerun changedFlags gets bit 0 set, while
     * changedFlags1 only goes through updateChangedFlags.
     */
    public final int changedFlags;

    public final int changedFlags1;

    public StatsScreenLambda(de.torledex.planetwild.stats.UiStats statsState, boolean isLoading, boolean isError, boolean showDetails, boolean isEnabled, functions.Action onRefresh, functions.Action onBack, functions.Action onShare, functions.Action onOpenChart, functions.Action onSelectPeriod, functions.Action onSelectMetric, functions.Action onDismiss, functions.Action onItemClick, functions.Action onFilter, functions.Action onSort, functions.Action onHelp, int changedFlags, int changedFlags1) {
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
        // Bit 0 is forced in the first word only, so flags of 0x10 become 0x11 before
        // updateChangedFlags. The changed argument of invoke is never read.
        int flags = this.changedFlags | 0x1;
        final int updated = ChangedBitsHelper.updateChangedFlags(flags);
        final int updated1 = ChangedBitsHelper.updateChangedFlags(this.changedFlags1);
        StatsScreenKt.StatsScreen(this.statsState, this.isLoading, this.isError, this.showDetails, this.isEnabled, this.onRefresh, this.onBack, this.onShare, this.onOpenChart, this.onSelectPeriod, this.onSelectMetric, this.onDismiss, this.onItemClick, this.onFilter, this.onSort, this.onHelp, ((Composer)composer), updated, updated1);
        return Unit.INSTANCE;
    }
}
