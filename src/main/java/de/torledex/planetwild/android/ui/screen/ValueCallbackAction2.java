/*
 * Adapts a one-argument callback to a no-argument action: each invoke boxes the captured int, for
 * example 3, and passes it to onValue.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ValueCallbackAction2 implements Function0 {
    public final Function1 onValue;
    public final int value;

    public ValueCallbackAction2(Function1 onValue, int value) {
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
