package de.torledex.planetwild.android.ui;

// Lambda wrapper around LinkCardWithIcon(card, onClick, modifier, composer, changed0) (UpdateCardsKt).
public final class UpdateActionLambda implements s5.p_2 {
    public final de.torledex.planetwild.updates.UpdateCard.MembershipEnded item;
    public final s5.a_2 action;
    public final androidx.compose.ui.g_2 actionText;
    public final int changed0;

    public UpdateActionLambda(de.torledex.planetwild.updates.UpdateCard.MembershipEnded item,
                              s5.a_2 f, androidx.compose.ui.g_2 actionText, int changed0) {
        this.item = item;
        this.action = f;
        this.actionText = actionText;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The second argument is never read; bit 0 of changed0 is forced on.
        UpdateCardsKt.LinkCardWithIcon(item, action, actionText, (androidx.compose.runtime.g_2) composer,
            S.i_2.z(changed0 | 1));
        return kotlin.Unit.INSTANCE;
    }
}
