package de.torledex.planetwild;

import kotlin.jvm.functions.Function1;

/**
 * Function adapter; the argument must be a MainPresenter.Model or the cast throws.
 */
public final class StartupPromptsCheck implements Function1 {
    @Override
    public final Object invoke(Object state) {
        MainPresenter.Model model = (MainPresenter.Model) state;
        return model.copy(model.isPushFeedbackPromptVisible(), true, model.getNewBadgePromptMission());
    }
}
