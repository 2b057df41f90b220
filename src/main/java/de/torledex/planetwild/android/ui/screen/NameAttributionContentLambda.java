/*
 * Captures a full set of NameAttributionScreen arguments: the request list, step index, loading
 * flag, screen state and four callbacks. On invoke it calls
 * NameAttributionScreenKt.NameAttributionScreen with them, the received Composer and a changed
 * mask derived from changedBits.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.attribution.ScreenState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NameAttributionContentLambda implements Function2 {
    public final ImmutableList attributionRequest;
    /**
     * Passed through as a plain int, with no range check in this class.
     */
    public final int stepIndex;
    public final boolean loading;
    /**
     * Handed on unchanged; because the field is final, showing a different state needs a new
     * instance.
     */
    public final ScreenState attribution;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onSkip;
    public final int changedBits;

    public NameAttributionContentLambda(ImmutableList attributionRequest, int stepIndex, boolean loading, ScreenState attribution, Function1 onSelect, Function0 onBack, Function0 onNext, Function0 onSkip, int changedBits) {
        this.attributionRequest = attributionRequest;
        this.stepIndex = stepIndex;
        this.loading = loading;
        this.attribution = attribution;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Setting bit 0 turns a captured mask of 8 into 9 before updateChangedFlags.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        NameAttributionScreenKt.NameAttributionScreen(attributionRequest, stepIndex, loading, attribution, onSelect, onBack, onNext, onSkip, composer, temp1);
        return Unit.INSTANCE;
    }
}
