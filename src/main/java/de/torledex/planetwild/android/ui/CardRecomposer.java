package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.Action;
import functions.BinaryAction;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Repeats OptionalActionCard for one GenericMessage with its click action and modifier.
 */
public final class CardRecomposer implements BinaryAction {

    public final de.torledex.planetwild.updates.UpdateCard.GenericMessage card;
    public final Action onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public CardRecomposer(de.torledex.planetwild.updates.UpdateCard.GenericMessage card, Action onClick, Modifier modifier, int changedFlags) {
        this.card = card;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer p = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on, e.g. 14 becomes 15.
        final int changedFlags1 = ChangedBitsHelper.updateChangedFlags(changedFlags | 1);

        UpdateCards.OptionalActionCard(card, onClick, modifier, p, changedFlags1);
        return Unit.INSTANCE;
    }
}
