package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.Action;
import functions.BinaryAction;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Repeats ButtonCard for one NewMissionBadge with its click action and modifier.
 */
public final class UpdateRecomposer implements BinaryAction {

    public final de.torledex.planetwild.updates.UpdateCard.NewMissionBadge update;
    public final Action onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public UpdateRecomposer(
            de.torledex.planetwild.updates.UpdateCard.NewMissionBadge update,
            Action onClick,
            Modifier modifier,
            int changedFlags
    ) {
        this.update = update;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer p = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on, e.g. 10 becomes 11.
        final int changedFlags1 = ChangedBitsHelper.updateChangedFlags(changedFlags | 1);

        UpdateCards.ButtonCard(update, onClick, modifier, p, changedFlags1);
        return Unit.INSTANCE;
    }
}
