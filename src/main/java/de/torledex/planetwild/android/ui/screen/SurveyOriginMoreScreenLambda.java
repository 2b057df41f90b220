/*
 * Holds the origin, survey state and six callbacks of one SurveyOriginMoreScreen call, and repeats
 * that call with the supplied Composer and a refreshed change-flag word. Only one flag word is
 * kept, unlike the two-word stats and name-entry lambdas.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource;
import de.torledex.planetwild.onboardsurvey.SurveyState;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SurveyOriginMoreScreenLambda implements kotlin.jvm.functions.Function2 {
    public final SurveyOriginSource origin;

    public final SurveyState surveyState;

    /**
     * onSelectA through onSelectD are all Function1, so the call relies on their order alone to
     * reach the matching parameters.
     */
    public final kotlin.jvm.functions.Function1 onSelectA;

    public final kotlin.jvm.functions.Function1 onSelectB;

    public final kotlin.jvm.functions.Function1 onSelectC;

    public final kotlin.jvm.functions.Function1 onSelectD;

    /**
     * onBack and onContinue are both Function0, and they follow the four select callbacks.
     */
    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onContinue;

    public final int changedFlags;

    public SurveyOriginMoreScreenLambda(SurveyOriginSource origin, SurveyState surveyState, kotlin.jvm.functions.Function1 onSelectA, kotlin.jvm.functions.Function1 onSelectB, kotlin.jvm.functions.Function1 onSelectC, kotlin.jvm.functions.Function1 onSelectD, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onContinue, int changedFlags) {
        super();
        this.origin = origin;
        this.surveyState = surveyState;
        this.onSelectA = onSelectA;
        this.onSelectB = onSelectB;
        this.onSelectC = onSelectC;
        this.onSelectD = onSelectD;
        this.onBack = onBack;
        this.onContinue = onContinue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is ORed in before updateChangedFlags, so 0x100 becomes 0x101.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        // Arguments go in constructor order, then the cast composer, then the flag word. The
        // second invoke argument is not read.
        SurveyOriginMoreScreenKt.SurveyOriginMoreScreen(this.origin, this.surveyState, this.onSelectA, this.onSelectB, this.onSelectC, this.onSelectD, this.onBack, this.onContinue, ((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
