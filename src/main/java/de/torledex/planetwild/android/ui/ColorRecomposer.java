package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;
import functions.BinaryAction;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Repeats BadgeRows with the captured index and list.
 */
public final class ColorRecomposer implements BinaryAction {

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
        // Bit 0 is set before flags are passed on, e.g. 12 becomes 13.
        final int changed = ChangedBitsHelper.updateChangedFlags(changedFlags | 1);
        MissionCardViews.BadgeRows(index, color, composer, changed);
        return Unit.INSTANCE;
    }
}
