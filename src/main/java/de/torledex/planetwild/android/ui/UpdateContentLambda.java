/*
 * Stores a payment issue, an action and a Modifier so PaymentIssueCard can be called again with a
 * new Composer. Flags come from the stored mask with its lowest bit set, and a fixed 0 ends the
 * call.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.updates.UpdateCard;
import kotlin.Unit;

/* Restart callback that re-invokes the payment issue card with updated changed flags. */
public final class UpdateContentLambda implements kotlin.jvm.functions.Function2 {
    public final UpdateCard.PaymentIssue paymentIssue;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final int changed;

    public UpdateContentLambda(UpdateCard.PaymentIssue paymentIssue, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
        this.paymentIssue = paymentIssue;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A Composer is expected; any other first argument throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 2 becomes 3 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlin.jvm.functions.Function0 action = this.action;
        Modifier modifier = this.modifier;
        UpdateCardsKt.PaymentIssueCard(this.paymentIssue, action, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
