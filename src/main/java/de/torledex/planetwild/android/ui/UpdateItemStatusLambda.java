package de.torledex.planetwild.android.ui;

// Lambda wrapper around PlainCard(card, modifier, composer, changed0) (UpdateCardsKt).
public final class UpdateItemStatusLambda implements s5.p_2 {
    public final de.torledex.planetwild.updates.UpdateCard.MembershipUpdated modifier;
    public final androidx.compose.ui.g_2 actionText;
    public final int changed0;

    public UpdateItemStatusLambda(de.torledex.planetwild.updates.UpdateCard.MembershipUpdated modifier,
                                  androidx.compose.ui.g_2 actionText, int changed0) {
        this.modifier = modifier;
        this.actionText = actionText;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The second argument is never read; bit 0 of changed0 is forced on.
        UpdateCardsKt.PlainCard(modifier, actionText, (androidx.compose.runtime.g_2) composer,
            S.i_2.z(changed0 | 1));
        return kotlin.Unit.INSTANCE;
    }
}
