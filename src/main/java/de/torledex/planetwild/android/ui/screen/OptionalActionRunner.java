/*
 * Runs a stored no-argument action on invoke, and chooses by kind how to treat a null action.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OptionalActionRunner implements Function0 {
    public final Function0 action;
    public final int kind;

    public OptionalActionRunner(Function0 action, int n) {
        this.kind = n;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 skips a null action and still returns Unit; kind 0 calls the
        // action directly and throws NullPointerException when it is null.
        switch (this.kind) {
            default: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
