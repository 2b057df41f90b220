package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Lambda wrapper around BaseCard(padded, modifier, direction, items, composer, changed, I).
public final class PaddedContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean padded;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.foundation.layout.PaddingValues direction;
    public final ComposableLambdaImpl items;
    public final int $changed;
    public final int $I;

    /**
     * i becomes $changed and i1 becomes $I.
     */
    public PaddedContentLambda(boolean padded, androidx.compose.ui.Modifier modifier,
                               androidx.compose.foundation.layout.PaddingValues direction,
                               ComposableLambdaImpl items, int i, int i1) {
        this.padded = padded;
        this.modifier = modifier;
        this.direction = direction;
        this.items = items;
        this.$changed = i;
        this.$I = i1;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        ComposableLambdaImpl g;
        int v1;
        v1 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        g = items;
        // items is passed as a Function3, so the cast throws ClassCastException if the stored
        // object does not implement it. A $changed of 4 becomes updateChangedFlags(5).
        CardComponents.BaseCard(padded, modifier, direction, (kotlin.jvm.functions.Function3) g, (androidx.compose.runtime.Composer) composer, v1, $I);
        return kotlin.Unit.INSTANCE;
    }
}
