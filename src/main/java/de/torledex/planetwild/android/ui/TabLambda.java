/*
 * Captures the arguments of a ReportIntroCard call so the card can be called again with a new
 * Composer. invoke forwards every field in constructor order, appends flags rebuilt from changed
 * with its lowest bit set, and ends the call with a fixed 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the report intro card with updated changed flags. */
public final class TabLambda implements kotlin.jvm.functions.Function2 {
    public final ImmutablePlayer player;
    /**
     * firstFlag and secondFlag are both booleans, separated by the mission argument; they must
     * keep these positions to match ReportIntroCard.
     */
    public final boolean firstFlag;
    public final app.mission2.UiMission mission;
    public final boolean secondFlag;
    /**
     * Two fields of the same Function0 type, so the compiler does not check their order.
     */
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final Modifier modifier;
    public final int changed;

    public TabLambda(ImmutablePlayer player, boolean firstFlag, app.mission2.UiMission mission, boolean secondFlag, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction,
            Modifier modifier, int changed) {
        this.player = player;
        this.firstFlag = firstFlag;
        this.mission = mission;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlin.jvm.functions.Function0 secondAction = this.secondAction;
        Modifier modifier = this.modifier;
        BackdropViewsKt.ReportIntroCard(this.player, firstFlag, mission, secondFlag, firstAction, secondAction, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
