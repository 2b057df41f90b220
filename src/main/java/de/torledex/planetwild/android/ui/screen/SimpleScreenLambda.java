/*
 * Reruns RatingDialog with a captured screen id and visibility flag, plus the supplied Composer
 * and a refreshed change-flag word.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SimpleScreenLambda implements kotlin.jvm.functions.Function2 {
    public final boolean isVisible;

    public final int changedFlags;

    public final int screenId;

    /**
     * The constructor order is flags, screenId, isVisible, while RatingDialog takes flags,
     * screenId, composer, isVisible.
     */
    public SimpleScreenLambda(int changedFlags, int screenId, boolean isVisible) {
        super();
        this.isVisible = isVisible;
        this.changedFlags = changedFlags;
        this.screenId = screenId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        // The flag word comes first here, already refreshed with bit 0, so 0x2 becomes 0x3.
        RatingDialogKt.RatingDialog(updated, this.screenId, ((Composer)composer), this.isVisible);
        return Unit.INSTANCE;
    }
}
