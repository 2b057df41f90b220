/*
 * Replays PagerIndicatorsKt.WildInfinitePagerIndicator with values captured at construction: a
 * pager state, a modifier, an int, two longs, three floats and an i0_2 value. This lets the
 * indicator recompose with a fresh Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.pager.DefaultPagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PagerContentRenderer implements Function2 {
    public final DefaultPagerState $pagerState;
    public final Modifier $modifier;
    /**
     * An int, passed third, right after the modifier.
     */
    public final int $initialPage;
    public final long $color1;
    public final long $color2;
    public final float $indicatorSpacing;
    public final float $indicatorSize;
    public final float $radius;
    /**
     * Passed last before the Composer, unchanged.
     */
    public final androidx.compose.ui.graphics.i0_2 $brush;
    public final int $$changed;

    public PagerContentRenderer(DefaultPagerState pagerState, Modifier modifier, int initialPage, long color1, long color2, float indicatorSpacing, float indicatorSize, float radius, androidx.compose.ui.graphics.i0_2 brush, int changed) {
        this.$pagerState = pagerState;
        this.$modifier = modifier;
        this.$initialPage = initialPage;
        this.$color1 = color1;
        this.$color2 = color2;
        this.$indicatorSpacing = indicatorSpacing;
        this.$indicatorSize = indicatorSize;
        this.$radius = radius;
        this.$brush = brush;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The indicator takes one flag word, so only the stored word is passed, with bit 1 OR-ed
        // in before updateChangedFlags so the replay recomposes rather than skips.
        PagerIndicatorsKt.WildInfinitePagerIndicator(this.$pagerState, this.$modifier, this.$initialPage, this.$color1, this.$color2, this.$indicatorSpacing, this.$indicatorSize, this.$radius, this.$brush, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
