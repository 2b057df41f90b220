/*
 * Repeats a MissionCardViewsKt.MissionCard call with a stored MilestoneMissions and Modifier,
 * using the Composer passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.updates.UpdateCard.MilestoneMissions;

public final class UpdateItemRecomposer implements Function2 {

    public final MilestoneMissions item;
    public final Modifier modifier;
    public final int changedFlags;

    public UpdateItemRecomposer(MilestoneMissions item, Modifier modifier, int changedFlags) {
        this.item = item;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Int from the caller is dereferenced only to fail on null; the captured flags get bit
        // 0, so 8 becomes 9, and a literal 0 follows them in the call.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MissionCardViewsKt.MissionCard(item, modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
