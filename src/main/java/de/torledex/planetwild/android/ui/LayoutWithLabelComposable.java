package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.n_2;
import androidx.compose.runtime.Composer;

import functions.Action;
import functions.BinaryAction;
import kotlin.Unit;
import recomposition.ChangedBitsHelper;

/**
 * Replays showEmailConfirmation. The constructor's order differs from the callee's, which takes
 * the flags first and the composer third.
 */
public final class LayoutWithLabelComposable implements BinaryAction {
    public final n_2 scope;
    public final Action onResend;
    public final Action onChangeEmail;
    public final String email;
    public final int changed;

    public LayoutWithLabelComposable(int changed, n_2 scope, String email, Action onResend, Action onChangeEmail) {
        this.scope = scope;
        this.onResend = onResend;
        this.onChangeEmail = onChangeEmail;
        this.email = email;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming Integer is only unboxed; the captured flags with bit 0 set are passed on.
        int updatedChanged = ChangedBitsHelper.updatedChangedFlags(this.changed | 1);
        EmailConfirmationSection.showEmailConfirmation(updatedChanged, this.scope, composer, this.email, this.onResend, this.onChangeEmail);
        return Unit.INSTANCE;
    }
}
