/*
 * A no-argument action with two behaviours chosen by selector, sharing two untyped fields whose
 * real types depend on the branch. Case 0 sets a MutableState to MagicLinkStatus.Loading and
 * launches a coroutine holding that state. Any other selector passes payload to a Function1 stored
 * in target.
 */
package de.torledex.planetwild.android.ui.screen;

import de.torledex.planetwild.auth.MagicLinkStatus;
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsFacebook;
import kotlin.Unit;

public final class MagicLinkOrSurveyAction implements kotlin.jvm.functions.Function0 {
    // 0: magic link preview reload, otherwise: survey origin selection
    public final int selector;

    /**
     * A CoroutineScope when selector is 0, and a Function1 otherwise. A mismatch ends in a
     * ClassCastException inside invoke.
     */
    public final Object target;

    /**
     * A MutableState when selector is 0, and a SurveyOriginMoreOptionsFacebook otherwise.
     */
    public final Object payload;

    public MagicLinkOrSurveyAction(Object target, int selector, Object payload) {
        super();
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    MagicLinkStatus.Loading loading = MagicLinkStatus.Loading.INSTANCE;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.payload;
                    // Loading is stored before launch is called, so the coroutine starts with the
                    // state already set to it.
                    state.setValue(loading);
                    MagicLinkScreenKt$MagicLinkScreenPreview$1$1$1 block = new MagicLinkScreenKt$MagicLinkScreenPreview$1$1$1(state, null);
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.target, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((kotlin.jvm.functions.Function1) this.target).invoke((SurveyOriginMoreOptionsFacebook) this.payload);
                    return Unit.INSTANCE;
                }
        }
    }
}
