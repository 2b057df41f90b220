package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.auth.AuthState;
import de.torledex.planetwild.auth.AuthenticationContext;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Restart lambda for AuthenticationScreen. It holds twelve arguments and two flag words, all fixed
 * at construction.
 */
public final class AuthenticationScreenLambda implements functions.BinaryAction {
    public final String email;

    public final boolean isLoading;

    public final AuthenticationContext authContext;

    public final AuthState authState;

    public final functions.ComposableFunction1 onStatus;

    public final functions.Action onSubmit;

    public final functions.Action onBack;

    public final functions.Action onRetry;

    public final functions.Action onOpenMail;

    public final functions.Action onHelp;

    public final functions.Action onTerms;

    public final functions.Action onPrivacy;

    public final int changedFlags;

    public final int changedFlags1;

    public AuthenticationScreenLambda(String email, boolean isLoading, AuthenticationContext authContext, AuthState authState, functions.ComposableFunction1 onStatus, functions.Action onSubmit, functions.Action onBack, functions.Action onRetry, functions.Action onOpenMail, functions.Action onHelp, functions.Action onTerms, functions.Action onPrivacy, int changedFlags, int changedFlags1) {
        super();
        this.email = email;
        this.isLoading = isLoading;
        this.authContext = authContext;
        this.authState = authState;
        this.onStatus = onStatus;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onOpenMail = onOpenMail;
        this.onHelp = onHelp;
        this.onTerms = onTerms;
        this.onPrivacy = onPrivacy;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is forced only in the first word, and changedFlags1 goes through
        // updateChangedFlags without it. With changedFlags 0x0 and changedFlags1 0x8, the helper
        // receives 0x1 and 0x8.
        int flags = this.changedFlags | 0x1;
        final int updated = ChangedBitsHelper.updateChangedFlags(flags);
        final int updated1 = ChangedBitsHelper.updateChangedFlags(this.changedFlags1);
        // Arguments are forwarded in constructor order. onStatus is the only ComposableFunction1;
        // the other callbacks are Actions.
        AuthenticationScreenKt.AuthenticationScreen(this.email, this.isLoading, this.authContext, this.authState, this.onStatus, this.onSubmit, this.onBack, this.onRetry, this.onOpenMail, this.onHelp, this.onTerms, this.onPrivacy, ((Composer)composer), updated, updated1);
        return Unit.INSTANCE;
    }
}
