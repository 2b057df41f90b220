/*
 * Restarts one of three preview composables by selector: 0 for RatingDialogPreview, 1 for
 * PreviewPaysheetScreen, and any other value for ScreenPreview.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenSwitchLambda implements kotlin.jvm.functions.Function2 {
    // picks which composable this lambda restarts
    public final int selector;

    /**
     * Stored change bits. Each branch adds bit 0 and passes the result through updateChangedFlags.
     */
    public final int changedFlags;

    public ScreenSwitchLambda(int changedFlags, int selector) {
        super();
        this.selector = selector;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int selector = this.selector;
        // Cast once before the switch, so a first argument that is not a Composer fails here for
        // every selector.
        Composer state = (Composer) composer;
        switch (selector) {
            case 0:
                RatingDialogKt.RatingDialogPreview(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            case 1:
                PaysheetScreenKt.PreviewPaysheetScreen(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            default:
                // Covers every selector other than 0 and 1, including negatives. For example, 2
                // and -1 both reach ScreenPreview.
                ScreenPreviewsKt.ScreenPreview(state, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
