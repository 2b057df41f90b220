package de.torledex.planetwild.android.ui.screen;

import functions.Action;
import kotlin.Unit;

public final class DelegatingAction implements Action {
    public final int kind;
    public final Action action;

    public DelegatingAction(Action action, int n) {
        this.kind = n;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every kind calls the action exactly once. A null action throws NullPointerException
        // either way.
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
