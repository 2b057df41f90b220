/*
 * Stores an account-created card and a Modifier so InfoCard can be called again with a new
 * Composer. Each call sets the stored mask's lowest bit, passes it through updateChangedFlags and
 * ends with a fixed 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.updates.UpdateCard;
import kotlin.Unit;

/* Restart callback that re-invokes the account info card with updated changed flags. */
public final class UpdateRowLambda implements kotlin.jvm.functions.Function2 {
    public final UpdateCard.AccountCreated accountCreated;
    public final Modifier modifier;
    public final int changed;

    public UpdateRowLambda(UpdateCard.AccountCreated accountCreated, Modifier modifier, int changed) {
        this.accountCreated = accountCreated;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // No action is stored, so the card receives only the data, the Modifier, the Composer and
        // the two int arguments.
        UpdateCardsKt.InfoCard(this.accountCreated, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
