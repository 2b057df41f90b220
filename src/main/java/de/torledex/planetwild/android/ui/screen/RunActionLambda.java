/*
 * Wraps a Function0 and runs it on invoke, returning Unit. Both switch branches make the same
 * call, so selector does not change the result.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.Unit;

public final class RunActionLambda implements kotlin.jvm.functions.Function0 {
    public final int selector;

    public final kotlin.jvm.functions.Function0 action;

    public RunActionLambda(kotlin.jvm.functions.Function0 action, int selector) {
        super();
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    // Whatever action.invoke returns is discarded, and Unit is returned instead.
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
