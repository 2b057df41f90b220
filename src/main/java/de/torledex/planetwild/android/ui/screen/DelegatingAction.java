/*
 * Wraps a no-argument action and runs it on invoke, returning Unit.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public DelegatingAction(Function0 action, int n) {
        this.kind = n;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every kind, 0 or any other value, ends in the same single call to action, so kind does
        // not change behaviour here.
        switch (this.kind) {
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
