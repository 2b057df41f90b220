/*
 * Captures the arguments of a MissionCard call, plus a changed mask and a defaults value, so the
 * card can be called again with a new Composer. Only changed is transformed on each call. defaults
 * and every other field are passed on as stored.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes the mission card with updated changed flags. */
public final class MissionCardLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final app.mission2.UiMission mission;
    public final MissionCardStyle style;
    public final Modifier modifier;
    public final int changed;
    /**
     * Passed to MissionCard as its last argument exactly as given; unlike changed, no bit is set
     * on it.
     */
    public final int defaults;

    public MissionCardLambda(kotlin.jvm.functions.Function0 action, app.mission2.UiMission mission, MissionCardStyle style, Modifier modifier, int changed, int defaults) {
        this.action = action;
        this.mission = mission;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored changed of 0 becomes 1 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        app.mission2.UiMission mission = this.mission;
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        MissionCardKtKt.MissionCard(this.action, mission, style, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
