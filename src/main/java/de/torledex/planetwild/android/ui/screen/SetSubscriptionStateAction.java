/*
 * Writes one of two fixed singletons into a captured MutableState each time it runs: variant 0
 * stores ScreenAction.Badge, and any other value stores ScreenAction.Idle.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class SetSubscriptionStateAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final MutableState state;

    public SetSubscriptionStateAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        MutableState state = this.state;
        // the variant selects which value is written into the state
        switch (variant) {
            case 0:
                app.mission2.ScreenAction.Badge showBadge = app.mission2.ScreenAction.Badge.INSTANCE;
                // Setting a MutableState value goes through Compose's snapshot system, so
                // composables that read this state are scheduled to recompose.
                state.setValue(showBadge);
                break;
            default:
                // Any value other than 0, for example 1 or -3, leads here.
                app.mission2.ScreenAction.Idle idle = app.mission2.ScreenAction.Idle.INSTANCE;
                state.setValue(idle);
                break;
        }
        return Unit.INSTANCE;
    }
}
