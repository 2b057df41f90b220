/*
 * Stores an UpdateCheckState value and six no-argument callbacks. When invoked with a Composer, it
 * passes them unchanged, in constructor order, to DeleteAccountScreenKt.DeleteAccountContent. The
 * Integer argument is cast but not otherwise used; the changed mask comes from the captured
 * changedBits.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.settings.UpdateCheckState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeleteAccountContentLambda implements Function2 {
    /**
     * Holds an UpdateCheckState, which is the first argument DeleteAccountContent receives.
     */
    public final UpdateCheckState settings;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onSignOut;
    public final Function0 onBack;
    public final Function0 onDelete;
    public final Function0 onError;
    public final int changedBits;

    public DeleteAccountContentLambda(UpdateCheckState settings, Function0 onDismiss, Function0 onConfirm, Function0 onSignOut, Function0 onBack, Function0 onDelete, Function0 onError, int changedBits) {
        this.settings = settings;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSignOut = onSignOut;
        this.onBack = onBack;
        this.onDelete = onDelete;
        this.onError = onError;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Lowest bit forced on, so a captured 4 reaches updateChangedFlags as 5.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        DeleteAccountScreenKt.DeleteAccountContent(settings, onDismiss, onConfirm, onSignOut, onBack, onDelete, onError, composer, temp1);
        return Unit.INSTANCE;
    }
}
