/*
 * Repeats a MissionCardViewsKt.BadgeRows call with the stored index and list, using the Composer
 * passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ColorRecomposer implements Function2 {

    public final int index;
    public final ImmutableList color;
    public final int changedFlags;

    public ColorRecomposer(int index, ImmutableList color, int changedFlags) {
        this.index = index;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the stored flags matter here; the Int from the caller is dereferenced to fail on
        // null and then ignored, and ORing 1 turns a stored 2 into 3.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MissionCardViewsKt.BadgeRows(index, color, composer, changed);
        return Unit.INSTANCE;
    }
}
