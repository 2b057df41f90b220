/*
 * Binds one int to a one-argument callback so it can be fired as a no-argument action; invoke
 * boxes the value to Integer and passes it to onInvoke.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IntArgAction implements Function0 {
    public final Function1 onInvoke;
    public final int value;

    public IntArgAction(Function1 onInvoke, int value) {
        this.onInvoke = onInvoke;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer n = this.value;
        this.onInvoke.invoke(n);
        return Unit.INSTANCE;
    }
}
