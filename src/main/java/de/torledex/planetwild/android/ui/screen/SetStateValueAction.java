/*
 * Writes an idle singleton into a captured MutableState: UpdateCheckState.Idle for kind 0 and
 * ScreenAction.Idle for every other kind. The state's value type therefore has to accept whichever
 * one is picked.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;
import de.torledex.planetwild.settings.UpdateCheckState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.mission2.ScreenAction;

public final class SetStateValueAction implements Function0 {
    /**
     * Only 0 is treated specially; 1, 2 or -1 all write ScreenAction.Idle.
     */
    public final int kind;
    public final MutableState state;

    public SetStateValueAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind selects which idle value is written into the state
        switch (kind) {
            case 0: {
                UpdateCheckState.Idle idle = UpdateCheckState.Idle.INSTANCE;
                state.setValue(idle);
                return Unit.INSTANCE;
            }
            default: {
                ScreenAction.Idle idle = ScreenAction.Idle.INSTANCE;
                state.setValue(idle);
                return Unit.INSTANCE;
            }
        }
    }
}
