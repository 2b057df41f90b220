/*
 * Replays a call to AuthenticationScreenKt.AuthenticationContent with the email text, the loading
 * flag and the email-change callback. It also passes the submit, forgot, register and back
 * actions, all captured at construction. invoke casts its first argument to the Composer used for
 * the call and derives the changed mask from the captured one.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AuthenticationContentLambda implements Function2 {
    public final String email;
    public final boolean isLoading;
    /**
     * The only one-argument callback here; all the other callbacks take no arguments.
     */
    public final Function1 onEmailChange;
    public final Function0 onSubmit;
    public final Function0 onForgot;
    public final Function0 onRegister;
    public final Function0 onBack;
    public final int changedBits;

    public AuthenticationContentLambda(String email, boolean isLoading, Function1 onEmailChange, Function0 onSubmit, Function0 onForgot, Function0 onRegister, Function0 onBack, int changedBits) {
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
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the mask, so 0b110 enters
        // as 0b111.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AuthenticationScreenKt.AuthenticationContent(email, isLoading, onEmailChange, onSubmit, onForgot, onRegister, onBack, composer, temp1);
        return Unit.INSTANCE;
    }
}
