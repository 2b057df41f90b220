/*
 * Reads the current String from a MutableState at the moment it runs and hands it to a
 * one-argument callback. The callback therefore gets the latest value rather than the one present
 * at construction.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ValueCallbackAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 $onValue;
    public final MutableState $valueState$delegate;

    public ValueCallbackAction(kotlin.jvm.functions.Function1 onValue, MutableState valueState) {
        this.$onValue = onValue;
        this.$valueState$delegate = valueState;
    }

    @Override
    public final Object invoke() {
        final MutableState valueState = this.$valueState$delegate;
        // A null value is passed on as is. A value that is not a String throws ClassCastException
        // here.
        String value = (String) valueState.getValue();
        this.$onValue.invoke(value);
        return Unit.INSTANCE;
    }
}
