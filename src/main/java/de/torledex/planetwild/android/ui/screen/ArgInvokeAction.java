package de.torledex.planetwild.android.ui.screen;

import functions.Action;
import functions.ComposableFunction1;
import kotlin.Unit;
import app.mission2.UiMission;

public final class ArgInvokeAction implements Action {
    public final ComposableFunction1 onInvoke;
    public final UiMission value;

    public ArgInvokeAction(ComposableFunction1 onInvoke, UiMission value) {
        this.onInvoke = onInvoke;
        this.value = value;
    }

    /**
     * Passes the same captured value on every call. A null onInvoke throws NullPointerException.
     */
    @Override
    public final Object invoke() {
        this.onInvoke.invoke(this.value);
        return Unit.INSTANCE;
    }
}
