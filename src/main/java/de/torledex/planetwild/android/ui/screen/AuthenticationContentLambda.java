package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import util.ChangedBitsHelper;

/**
 * Calls AuthenticationContent again with the captured email, loading flag and five callbacks.
 */
public final class AuthenticationContentLambda implements BinaryAction {
    public final String email;
    public final boolean isLoading;
    public final ComposableFunction1 onEmailChange;
    public final Action onSubmit;
    public final Action onForgot;
    public final Action onRegister;
    public final Action onBack;
    public final int changedBits;

    public AuthenticationContentLambda(String email, boolean isLoading, ComposableFunction1 onEmailChange, Action onSubmit, Action onForgot, Action onRegister, Action onBack, int changedBits) {
        this.email = email;
        this.isLoading = isLoading;
        this.onEmailChange = onEmailChange;
        this.onSubmit = onSubmit;
        this.onForgot = onForgot;
        this.onRegister = onRegister;
        this.onBack = onBack;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // o0 must be a Composer and o1 a non-null Integer. The Integer's value is never read.
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Bit 0 is forced on in the captured change flags.
        int temp1 = ChangedBitsHelper.updateChangedFlags(changedBits | 1);
        AuthenticationScreenKt.AuthenticationContent(email, isLoading, onEmailChange, onSubmit, onForgot, onRegister, onBack, composer, temp1);
        return Unit.INSTANCE;
    }
}
