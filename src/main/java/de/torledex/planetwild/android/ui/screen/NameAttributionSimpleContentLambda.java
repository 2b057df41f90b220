/*
 * Replays NameAttributionScreenKt.AttributionList with the captured request list, step index and
 * loading flag. It also passes a one-argument selection callback and the back and next actions. It
 * carries no screen state and no skip callback, and invoke supplies the Composer it receives.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NameAttributionSimpleContentLambda implements Function2 {
    public final ImmutableList attributionRequest;
    public final int stepIndex;
    public final boolean loading;
    /**
     * AttributionList decides what argument this receives; this class never calls it itself.
     */
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onNext;
    public final int changedBits;

    public NameAttributionSimpleContentLambda(ImmutableList attributionRequest, int stepIndex, boolean loading, Function1 onSelect, Function0 onBack, Function0 onNext, int changedBits) {
        this.attributionRequest = attributionRequest;
        this.stepIndex = stepIndex;
        this.loading = loading;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onNext = onNext;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Bit 0 is forced on, so a captured 6 becomes 7, which updateChangedFlags then adjusts.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        NameAttributionScreenKt.AttributionList(attributionRequest, stepIndex, loading, onSelect, onBack, onNext, composer, temp1);
        return Unit.INSTANCE;
    }
}
