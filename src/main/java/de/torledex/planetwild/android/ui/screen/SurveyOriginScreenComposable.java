/*
 * Calls SurveyOriginScreenKt.SurveyOriginScreen with an ImmutableList view state, a SurveyStatus,
 * a one-argument onSelect and a no-argument onContinue, all captured at construction. invoke sets
 * the force bit on the captured flags and passes the four values straight from the fields.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SurveyOriginScreenComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onContinue;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final de.torledex.planetwild.onboardsurvey.SurveyStatus $state;
    public final kotlinx.collections.immutable.ImmutableList $viewState;
    public final int initialChanged;

    /**
     * viewState comes first and state second, matching the screen function's order. Both
     * references are stored as given, with no copy.
     */
    public SurveyOriginScreenComposable(kotlinx.collections.immutable.ImmutableList viewState, de.torledex.planetwild.onboardsurvey.SurveyStatus state, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onContinue, int initialChanged) {
        this.$viewState = viewState;
        this.$state = state;
        this.$onSelect = onSelect;
        this.$onContinue = onContinue;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        SurveyOriginScreenKt.SurveyOriginScreen(this.$viewState, this.$state, this.$onSelect, this.$onContinue, composer, flags);
        return Unit.INSTANCE;
    }
}
