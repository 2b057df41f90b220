/*
 * Replays a PullToRefreshHostKtKt.PullToRefreshHost call as a Compose restart lambda. The
 * refreshing flag, refresh callback, modifier and content lambda are captured at construction.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableSlotRenderer implements Function2 {
    public final boolean $isRefreshing;
    public final Function0 $onRefresh;
    public final Modifier $modifier;
    /**
     * Holds the composable lambda that is passed as PullToRefreshHost's fourth argument. It is
     * cast to Function3 on replay, which throws if the lambda does not implement it.
     */
    public final ComposableLambdaImpl $pullToRefreshState;
    public final int $$changed;

    public ComposableSlotRenderer(boolean isRefreshing, Function0 onRefresh, Modifier modifier, ComposableLambdaImpl pullToRefreshState, int changed) {
        this.$isRefreshing = isRefreshing;
        this.$onRefresh = onRefresh;
        this.$modifier = modifier;
        this.$pullToRefreshState = pullToRefreshState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Only one flag word is captured, so a literal 0 fills the last flag parameter. The
        // captured word gets bit 1 set before updateChangedFlags.
        PullToRefreshHostKtKt.PullToRefreshHost(this.$isRefreshing, this.$onRefresh, this.$modifier, (kotlin.jvm.functions.Function3) this.$pullToRefreshState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
