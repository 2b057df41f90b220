package de.torledex.planetwild.android.ui.screen;

import functions.Action;
import functions.ComposableFunction1;
import kotlin.Unit;

public final class IntArgAction implements Action {
    public final ComposableFunction1 onInvoke;
    public final int value;

    public IntArgAction(ComposableFunction1 onInvoke, int value) {
        this.onInvoke = onInvoke;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The int is boxed to an Integer on each call before it reaches onInvoke.
        Integer n = this.value;
        this.onInvoke.invoke(n);
        return Unit.INSTANCE;
    }
}
