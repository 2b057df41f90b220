package de.torledex.planetwild.android.ui.screen;

import kotlin.Unit;

/**
 * Action wrapper. Every invoke runs action exactly once and returns Unit, whatever value selector
 * holds.
 */
public final class RunActionLambda implements functions.Action {
    public final int selector;

    public final functions.Action action;

    public RunActionLambda(functions.Action action, int selector) {
        super();
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
