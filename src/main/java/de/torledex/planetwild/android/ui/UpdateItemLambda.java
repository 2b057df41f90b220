/*
 * Re-invokes UpdateCardsKt.HighlightedCard with the captured MembershipUpgraded card and Modifier
 * whenever called with a Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around HighlightedCard(card, modifier, composer, changed0) (UpdateCardsKt).
public final class UpdateItemLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The field named modifier holds the card and actionText holds the Modifier; they reach
     * HighlightedCard in that order.
     */
    public final de.torledex.planetwild.updates.UpdateCard.MembershipUpgraded modifier;
    public final androidx.compose.ui.Modifier actionText;
    public final int changed0;

    public UpdateItemLambda(de.torledex.planetwild.updates.UpdateCard.MembershipUpgraded modifier,
                            androidx.compose.ui.Modifier actionText, int changed0) {
        this.modifier = modifier;
        this.actionText = actionText;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed0 | 1 goes through updateChangedFlags and the last argument is always 0. The
        // second invoke argument is unused.
        UpdateCardsKt.HighlightedCard(modifier, actionText, (androidx.compose.runtime.Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags(changed0 | 1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
