/*
 * Restarts one of two previews with the supplied Composer: selector 0 reruns
 * RatingDialogContentPreview, and any other value reruns WaitingHallScreenPreview.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WaitingHallOrRatingDialogLambda implements kotlin.jvm.functions.Function2 {
    // picks which composable this lambda restarts
    public final int selector;

    /**
     * Stored change bits, re-sent with bit 0 set through updateChangedFlags on every invoke.
     */
    public final int changedFlags;

    public WaitingHallOrRatingDialogLambda(int changedFlags, int selector) {
        super();
        this.selector = selector;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int selector = this.selector;
        // The first argument is cast before the switch, so a wrong type fails in both branches
        // alike.
        Composer state = (Composer) composer;
        switch (selector) {
            case 0:
                RatingDialogKt.RatingDialogContentPreview(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            // Covers every value but 0, for example 1 or 5.
            default:
                WaitingHallScreenKt.WaitingHallScreenPreview(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
