package de.torledex.planetwild.android.ui.screen;

import functions.Action;
import functions.ComposableFunction1;
import kotlin.Unit;

/**
 * Passes the captured int to onValue, boxed as an Integer on each call.
 */
public final class ValueCallbackAction2 implements Action {
    public final ComposableFunction1 onValue;
    public final int value;

    public ValueCallbackAction2(ComposableFunction1 onValue, int value) {
        this.onValue = onValue;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer i = value;
        onValue.invoke(i);
        return Unit.INSTANCE;
    }
}
