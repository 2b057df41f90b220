package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.settings.UpdateCheckState;
import functions.Action;
import functions.BinaryAction;
import kotlin.Unit;
import util.ChangedBitsHelper;

/**
 * Calls DeleteAccountContent again with the seven values captured at construction, in the order
 * that function takes them.
 */
public final class DeleteAccountContentLambda implements BinaryAction {
    public final UpdateCheckState settings;
    public final Action onDismiss;
    public final Action onConfirm;
    public final Action onSignOut;
    public final Action onBack;
    public final Action onDelete;
    public final Action onError;
    public final int changedBits;

    public DeleteAccountContentLambda(UpdateCheckState settings, Action onDismiss, Action onConfirm, Action onSignOut, Action onBack, Action onDelete, Action onError, int changedBits) {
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
        // o0 must be a Composer and o1 a non-null Integer. The Integer is checked, but its value
        // is not used.
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Bit 0 is forced on before the flags go through updateChangedFlags.
        int temp1 = ChangedBitsHelper.updateChangedFlags(changedBits | 1);
        DeleteAccountScreenKt.DeleteAccountContent(settings, onDismiss, onConfirm, onSignOut, onBack, onDelete, onError, composer, temp1);
        return Unit.INSTANCE;
    }
}
