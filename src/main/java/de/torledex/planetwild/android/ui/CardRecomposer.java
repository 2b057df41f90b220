/*
 * Holds the arguments of one UpdateCardsKt.OptionalActionCard call so it can be made again with
 * whatever Composer is passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CardRecomposer implements Function2 {

    public final de.torledex.planetwild.updates.UpdateCard.GenericMessage card;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public CardRecomposer(de.torledex.planetwild.updates.UpdateCard.GenericMessage card, Function0 onClick, Modifier modifier, int changedFlags) {
        this.card = card;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer p = (Composer) p1;
        ((Integer) p2).getClass();
        // The second argument is dereferenced above only to reject null; the flags come from the
        // stored word with bit 0 set, so 4 becomes 5, and a literal 0 follows them in the call.
        final int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        UpdateCardsKt.OptionalActionCard(card, onClick, modifier, p, changedFlags1, 0);
        return Unit.INSTANCE;
    }
}
