/*
 * Holds the arguments of a ReactionsCard call so the card can be called again with a new Composer.
 * invoke forwards every stored field in constructor order and adds flags rebuilt from changed with
 * its lowest bit set. Unlike the other card callbacks, no trailing 0 follows the flags.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.updates.UpdateCard;
import kotlin.Unit;

/* Restart callback that re-invokes the reactions card with updated changed flags. */
public final class UpdateScreenLambda implements kotlin.jvm.functions.Function2 {
    public final UpdateCard.NewMission newMission;
    public final V5.d_2 list;
    public final o4.b_2.a_2 state;
    /**
     * firstHandler and secondHandler share the Function1 type, so swapping them still compiles;
     * their order must match ReactionsCard's parameters.
     */
    public final kotlin.jvm.functions.Function1 firstHandler;
    public final kotlin.jvm.functions.Function1 secondHandler;
    /**
     * Takes two arguments, unlike the one-argument handlers before it.
     */
    public final kotlin.jvm.functions.Function2 binaryHandler;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final int changed;

    public UpdateScreenLambda(UpdateCard.NewMission newMission, V5.d_2 list, o4.b_2.a_2 state, kotlin.jvm.functions.Function1 firstHandler, kotlin.jvm.functions.Function1 secondHandler, kotlin.jvm.functions.Function2 binaryHandler,
            kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
        this.newMission = newMission;
        this.list = list;
        this.state = state;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.binaryHandler = binaryHandler;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored changed of 4 is passed on as 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlin.jvm.functions.Function0 action = this.action;
        Modifier modifier = this.modifier;
        UpdateCardsKt.ReactionsCard(this.newMission, list, state, firstHandler, secondHandler, binaryHandler, action, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
