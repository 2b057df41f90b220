package de.torledex.planetwild;

import kotlin.jvm.functions.Function1;

/**
 * Function adapter; the argument must be a MainPresenter.State or the cast throws.
 */
public final class StartupPromptsCheck implements Function1 {
    @Override
    public final Object invoke(Object state) {
        return MainPresenter$start$2$handleStartupPrompts$1.showFreeUserPrompt((MainPresenter.State) state);
    }
}
