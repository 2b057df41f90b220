/*
 * Repeats a MissionCardViewsKt.BadgeLayout call inside the shared BoxScopeInstance with the stored
 * list, using the Composer passed to invoke.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconRecomposer implements Function2 {

    public final ImmutableList color;
    public final int changedFlags;

    public IconRecomposer(ImmutableList color, int changedFlags) {
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on in the captured flags, so 0 becomes 1; the Int passed to invoke is
        // only checked against null.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MissionCardViewsKt.BadgeLayout(BoxScopeInstance.INSTANCE, color, composer, changed);
        return Unit.INSTANCE;
    }
}
