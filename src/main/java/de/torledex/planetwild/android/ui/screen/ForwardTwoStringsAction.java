/*
 * Wraps a PairChangeListener and two fixed strings as a no-argument callback. Each invoke calls
 * onPairChanged with range first and sort second.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.Unit;

public final class ForwardTwoStringsAction implements kotlin.jvm.functions.Function0 {
    public final String $range;
    public final String $sort;
    public final de.torledex.planetwild.android.ui.PairChangeListener handler;

    public ForwardTwoStringsAction(de.torledex.planetwild.android.ui.PairChangeListener handler, String range, String sort) {
        this.handler = handler;
        this.$range = range;
        this.$sort = sort;
    }

    @Override
    public final Object invoke() {
        final de.torledex.planetwild.android.ui.PairChangeListener handler = this.handler;
        final String range = this.$range;
        final String sort = this.$sort;
        // A null handler fails only here, when the action runs, not at construction.
        handler.onPairChanged(range, sort);
        return Unit.INSTANCE;
    }
}
