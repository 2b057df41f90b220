/*
 * Replays AnimatedStatsKtKt.AnimatedStats with the captured StatValue, Modifier, int flags and
 * composable content. It adds the Composer given to invoke and the captured changed mask with its
 * lowest bit set.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WrappedContentLambda implements Function2 {
    public final StatValue state;
    public final Modifier modifier;
    /**
     * Passed as the third argument of AnimatedStats and kept separate from the changed mask.
     */
    public final int flags;
    public final ComposableLambdaImpl content;
    public final int changedBits;

    public WrappedContentLambda(StatValue state, Modifier modifier, int flags, ComposableLambdaImpl content, int changedBits) {
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).getClass();
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        ComposableLambdaImpl content = this.content;
        // The content is handed on as a four-argument function, so the stored ComposableLambdaImpl
        // must be castable to Function4.
        AnimatedStatsKtKt.AnimatedStats(state, modifier, flags, (kotlin.jvm.functions.Function4) content, composer, temp1);
        return Unit.INSTANCE;
    }
}
