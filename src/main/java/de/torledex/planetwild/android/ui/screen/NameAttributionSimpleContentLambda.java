package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import util.ChangedBitsHelper;

/**
 * Calls AttributionList again with the captured request list, step index, loading flag and three
 * callbacks.
 */
public final class NameAttributionSimpleContentLambda implements BinaryAction {
    public final ImmutableList attributionRequest;
    public final int stepIndex;
    public final boolean loading;
    public final ComposableFunction1 onSelect;
    public final Action onBack;
    public final Action onNext;
    public final int changedBits;

    public NameAttributionSimpleContentLambda(ImmutableList attributionRequest, int stepIndex, boolean loading, ComposableFunction1 onSelect, Action onBack, Action onNext, int changedBits) {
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
        // o0 must be a Composer. o1 must be a non-null Integer, and its value is ignored.
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Bit 0 is forced on in the captured change flags.
        int temp1 = ChangedBitsHelper.updateChangedFlags(this.changedBits | 1);
        NameAttributionScreenKt.AttributionList(attributionRequest, stepIndex, loading, onSelect, onBack, onNext, composer, temp1);
        return Unit.INSTANCE;
    }
}
