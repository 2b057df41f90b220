/*
 * Replays PagerIndicatorKtKt.PagerIndicator with a pager state, a modifier, a one-argument
 * function, two longs, three floats and an i0_2 value. All of these are captured at construction
 * and forwarded in the same order on each invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.pager.DefaultPagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PagerSectionRenderer implements Function2 {
    public final DefaultPagerState $pagerState;
    public final Modifier $modifier;
    /**
     * A one-argument function, passed third, between the modifier and the two long values.
     */
    public final Function1 $content;
    public final long $activeColor;
    public final long $inactiveColor;
    public final float $indicatorWidth;
    public final float $indicatorHeight;
    public final float $indicatorPadding;
    /**
     * Holds an i0_2 value despite its name and passes it ninth, as the last argument before the
     * Composer.
     */
    public final androidx.compose.ui.graphics.i0_2 $modifier2;
    public final int $$changed;

    public PagerSectionRenderer(DefaultPagerState pagerState, Modifier modifier, Function1 content, long activeColor, long inactiveColor, float indicatorWidth, float indicatorHeight, float indicatorPadding, androidx.compose.ui.graphics.i0_2 modifier2, int changed) {
        this.$pagerState = pagerState;
        this.$modifier = modifier;
        this.$content = content;
        this.$activeColor = activeColor;
        this.$inactiveColor = inactiveColor;
        this.$indicatorWidth = indicatorWidth;
        this.$indicatorHeight = indicatorHeight;
        this.$indicatorPadding = indicatorPadding;
        this.$modifier2 = modifier2;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // PagerIndicator takes a single flag word, so the stored word is passed with bit 1 set.
        PagerIndicatorKtKt.PagerIndicator(this.$pagerState, this.$modifier, this.$content, this.$activeColor, this.$inactiveColor, this.$indicatorWidth, this.$indicatorHeight, this.$indicatorPadding, this.$modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
