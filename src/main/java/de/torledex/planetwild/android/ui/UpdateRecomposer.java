/*
 * Stores the arguments of one UpdateCardsKt.ButtonCard call, a NewMissionBadge, a handler and a
 * Modifier, so the card can be drawn again with a fresh Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpdateRecomposer implements Function2 {

    public final de.torledex.planetwild.updates.UpdateCard.NewMissionBadge update;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public UpdateRecomposer(
            de.torledex.planetwild.updates.UpdateCard.NewMissionBadge update,
            Function0 onClick,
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
        // The second argument is checked only for null; bit 0 is forced on in the captured flags,
        // turning 14 into 15 before updateChangedFlags adjusts them.
        final int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        UpdateCardsKt.ButtonCard(update, onClick, modifier, p, changedFlags1, 0);
        return Unit.INSTANCE;
    }
}
