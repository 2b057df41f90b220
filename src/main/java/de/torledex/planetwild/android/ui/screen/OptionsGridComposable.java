/*
 * Calls MembershipScreenKt.MembershipMenu with four no-argument callbacks captured at
 * construction, in the order first, second, third, fourth. The caller's changed flags are passed
 * with the force bit set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class OptionsGridComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onFirst;
    public final kotlin.jvm.functions.Function0 $onFourth;
    public final kotlin.jvm.functions.Function0 $onSecond;
    public final kotlin.jvm.functions.Function0 $onThird;
    public final int initialChanged;

    /**
     * The order of the parameters decides which callback fills which slot of MembershipMenu. All
     * four share one type, so passing them in another order compiles but swaps the actions.
     */
    public OptionsGridComposable(kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, kotlin.jvm.functions.Function0 onFourth, int initialChanged) {
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$onFourth = onFourth;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        MembershipScreenKt.MembershipMenu(this.$onFirst, this.$onSecond, this.$onThird, this.$onFourth, composer, flags);
        return Unit.INSTANCE;
    }
}
