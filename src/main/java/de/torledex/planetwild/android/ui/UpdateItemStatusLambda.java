/*
 * Re-invokes UpdateCardsKt.PlainCard with the captured MembershipUpdated card and Modifier
 * whenever called with a Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around PlainCard(card, modifier, composer, changed0) (UpdateCardsKt).
public final class UpdateItemStatusLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The field named modifier holds the card and actionText holds the Modifier; they reach
     * PlainCard in that order.
     */
    public final de.torledex.planetwild.updates.UpdateCard.MembershipUpdated modifier;
    public final androidx.compose.ui.Modifier actionText;
    public final int changed0;

    public UpdateItemStatusLambda(de.torledex.planetwild.updates.UpdateCard.MembershipUpdated modifier,
                                  androidx.compose.ui.Modifier actionText, int changed0) {
        this.modifier = modifier;
        this.actionText = actionText;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed0 | 1 goes through updateChangedFlags, so 2 becomes 3, and the last argument is
        // always 0. The second invoke argument is unused.
        UpdateCardsKt.PlainCard(modifier, actionText, (androidx.compose.runtime.Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags(changed0 | 1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
