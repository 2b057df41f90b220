/*
 * Provides a Function0 that does nothing. Every kind, including values outside 0 to 2, returns
 * Unit, so kind has no effect on the result.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NoOpAction implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
