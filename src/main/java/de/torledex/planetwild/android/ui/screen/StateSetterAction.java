/*
 * Resets one MutableState to an idle value on invoke, with the value chosen by the int action: 0
 * writes Boolean.FALSE, 1 writes SendState.Idle, and any other value writes
 * UpdatesSheetState.Idle.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.linkedin.SendState;
import de.torledex.planetwild.updates.UpdatesSheetState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateSetterAction implements Function0 {
    public final int action;
    public final MutableState state;

    /**
     * The caller must pair action with a state of the matching type: 0 for a Boolean state, 1 for
     * a SendState state, and anything else for an UpdatesSheetState state.
     */
    public StateSetterAction(MutableState mutableState, int n) {
        this.action = n;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            default: {
                MutableState mutableState = this.state;
                UpdatesSheetState.Idle idle = UpdatesSheetState.Idle.INSTANCE;
                mutableState.setValue(idle);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState mutableState = this.state;
                SendState.Idle idleState = SendState.Idle.INSTANCE;
                mutableState.setValue(idleState);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // kind 0 resets a boolean flag
        MutableState mutableState = this.state;
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
