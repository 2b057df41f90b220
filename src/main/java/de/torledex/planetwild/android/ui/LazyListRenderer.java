/*
 * Replays ScrollUtils.ScrollToTopOnSizeChangesEffect with a captured list state and immutable item
 * list. This lets the Compose runtime rerun that effect's scope with a new Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class LazyListRenderer implements Function2 {
    public final LazyListState $listState;
    public final ImmutableList $items;
    public final int $$changed;

    public LazyListRenderer(LazyListState listState, ImmutableList items, int changed) {
        this.$listState = listState;
        this.$items = items;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // This effect takes one flag word, so only the stored word, with bit 1 set, is passed.
        ScrollUtils.ScrollToTopOnSizeChangesEffect(this.$listState, this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
