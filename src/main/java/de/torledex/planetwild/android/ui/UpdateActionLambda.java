/*
 * Re-runs UpdateCardsKt.LinkCardWithIcon for a captured MembershipEnded card, with its callback
 * and Modifier, whenever invoked with a Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around LinkCardWithIcon(card, onClick, modifier, composer, changed0) (UpdateCardsKt).
public final class UpdateActionLambda implements kotlin.jvm.functions.Function2 {
    public final de.torledex.planetwild.updates.UpdateCard.MembershipEnded item;
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.ui.Modifier actionText;
    public final int changed0;

    /**
     * f is stored as action, and actionText holds the Modifier.
     */
    public UpdateActionLambda(de.torledex.planetwild.updates.UpdateCard.MembershipEnded item,
                              kotlin.jvm.functions.Function0 f, androidx.compose.ui.Modifier actionText, int changed0) {
        this.item = item;
        this.action = f;
        this.actionText = actionText;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The second invoke argument is ignored. changed0 gets bit 0 set and a constant 0 fills
        // the last slot, so changed0 = 6 sends 7 and 0.
        UpdateCardsKt.LinkCardWithIcon(item, action, actionText, (androidx.compose.runtime.Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags(changed0 | 1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
