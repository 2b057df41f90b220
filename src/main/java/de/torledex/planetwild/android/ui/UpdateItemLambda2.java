/*
 * Stores a one-year mission update, a Modifier and an action so ClickableTitleCard can be called
 * again with a new Composer, with flags rebuilt from the stored mask and a fixed trailing 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.updates.UpdateCard;
import kotlin.Unit;

/* Restart callback that re-invokes the clickable title card with updated changed flags. */
public final class UpdateItemLambda2 implements kotlin.jvm.functions.Function2 {
    public final UpdateCard.OneYearMissionUpdate update;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;

    /**
     * Here the Modifier comes before the action, the reverse of the blog post and payment issue
     * callbacks, and the call keeps that order.
     */
    public UpdateItemLambda2(UpdateCard.OneYearMissionUpdate update, Modifier modifier, kotlin.jvm.functions.Function0 action, int changed) {
        this.update = update;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 turns a stored 0 into 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Modifier modifier = this.modifier;
        kotlin.jvm.functions.Function0 action = this.action;
        UpdateCardsKt.ClickableTitleCard(this.update, modifier, action, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
