/*
 * Turns a one-argument callback and a captured item into a no-argument action. Kind 0 sends the
 * value field of a SelectableOption, and any other kind sends the item itself as a UiMission.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.mission2.UiMission;
import reactions.SelectableOption;

public final class SelectionCallback implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int kind;
    public final Function1 $callback;
    public final Object $item;

    public SelectionCallback(Function1 callback, Object item, int kind) {
        this.kind = kind;
        this.$callback = callback;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The field is read at invoke time, and the item must be a SelectableOption or the
                // cast throws.
                String value = ((SelectableOption) this.$item).value;
                this.$callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                // Every non-zero kind casts the item to UiMission before handing it on.
                this.$callback.invoke((UiMission) this.$item);
                return Unit.INSTANCE;
            }
        }
    }
}
