/*
 * Replays one SignUpScreenKt.SignUpContent call with the form values captured at construction.
 * These are the loading flag, the email and password text, the remember and show-password flags,
 * the PollState and five callbacks. invoke uses the Composer it receives and builds two masks from
 * the captured changedBits and defaultsBits.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.auth.PollState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SignUpContentLambda implements Function2 {
    public final boolean isLoading;
    public final String email;
    public final String password;
    public final boolean rememberMe;
    public final boolean showPassword;
    public final PollState signUpState;
    public final Function1 onEmailChange;
    public final Function1 onPasswordChange;
    public final Function0 onSubmit;
    public final Function0 onSignInClick;
    public final Function0 onBack;
    public final int changedBits;
    /**
     * Second mask for SignUpContent, kept separate from changedBits.
     */
    public final int defaultsBits;

    public SignUpContentLambda(boolean isLoading, String email, String password, boolean rememberMe, boolean showPassword, PollState signUpState, Function1 onEmailChange, Function1 onPasswordChange, Function0 onSubmit, Function0 onSignInClick, Function0 onBack, int changedBits, int defaultsBits) {
        this.isLoading = isLoading;
        this.email = email;
        this.password = password;
        this.rememberMe = rememberMe;
        this.showPassword = showPassword;
        this.signUpState = signUpState;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.onSubmit = onSubmit;
        this.onSignInClick = onSignInClick;
        this.onBack = onBack;
        this.changedBits = changedBits;
        this.defaultsBits = defaultsBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Only the first mask gets bit 0 set, so 2 becomes 3.
        int temp1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // This mask goes through updateChangedFlags without OR-ing 1, so 0 enters as 0.
        int temp2 = RecomposeScopeImplKt.updateChangedFlags(defaultsBits);
        // Fourteen arguments: the eleven captured values in constructor order, then the Composer
        // and the two masks.
        SignUpScreenKt.SignUpContent(isLoading, email, password, rememberMe, showPassword, signUpState, onEmailChange, onPasswordChange, onSubmit, onSignInClick, onBack, composer, temp1, temp2);
        return Unit.INSTANCE;
    }
}
