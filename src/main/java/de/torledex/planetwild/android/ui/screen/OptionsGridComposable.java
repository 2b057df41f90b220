package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes MembershipMenu with four captured click actions.
 */
public final class OptionsGridComposable implements functions.BinaryAction {
    public final functions.Action $onFirst;
    public final functions.Action $onFourth;
    public final functions.Action $onSecond;
    public final functions.Action $onThird;
    public final int initialChanged;

    public OptionsGridComposable(functions.Action onFirst, functions.Action onSecond, functions.Action onThird, functions.Action onFourth, int initialChanged) {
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
        // Bit 0 is ORed into the stored flags and the passed int is ignored, so 0 becomes 1.
        final int forceFlag = 1;
        int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        // All four are functions.Action, so their order alone decides which item gets which
        // handler.
        MembershipScreenKt.MembershipMenu(this.$onFirst, this.$onSecond, this.$onThird, this.$onFourth, composer, flags);
        return Unit.INSTANCE;
    }
}
