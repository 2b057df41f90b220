/*
 * Replays CancelCtaButtons.CancelCtaRow with the captured ColumnScope and two Function0 callbacks
 * whenever invoked with a Composer. The second invoke argument is never read, so null or any type
 * is accepted.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
public final class DualActionLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.layout.ColumnScope onSuccess;
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function0 onNavigateBack;
    public final int $changed;

    /**
     * Parameter order matches the CancelCtaRow argument order: the scope first, then onError and
     * onNavigateBack.
     */
    public DualActionLambda(androidx.compose.foundation.layout.ColumnScope onSuccess, kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function0 onNavigateBack, int $changed) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onNavigateBack = onNavigateBack;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object parameters, Object changed) {
        androidx.compose.foundation.layout.ColumnScope onSuccess = this.onSuccess;
        kotlin.jvm.functions.Function0 onError = this.onError;
        // $changed | 1 forces bit 0 on, so a mask of 0 is sent as updateChangedFlags(1).
        CancelCtaButtons.CancelCtaRow(onSuccess, onError, onNavigateBack, (androidx.compose.runtime.Composer) parameters,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
