/*
 * Captures the four arguments of a RatingDialogContent call and reruns it on invoke with the
 * supplied Composer and refreshed change flags.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BooleanScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * A boxed Boolean, so it may be null, and it is passed on as is, null included.
     */
    public final Boolean isVisible;

    /**
     * Typed as mission.MissionDetails and passed as the second argument.
     */
    public final mission.MissionDetails dialogState;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function0 onConfirm;

    public final int changedFlags;

    public BooleanScreenLambda(Boolean isVisible, mission.MissionDetails dialogState, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, int changedFlags) {
        super();
        this.isVisible = isVisible;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set before updateChangedFlags, so a stored 0 becomes 1.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        RatingDialogKt.RatingDialogContent(this.isVisible, this.dialogState, this.onDismiss, this.onConfirm, ((Composer)composer), updated);
        return Unit.INSTANCE;
    }
}
