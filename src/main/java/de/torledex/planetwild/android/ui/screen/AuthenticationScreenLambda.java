/*
 * Holds every argument of one AuthenticationScreen call so the composable can be run again later
 * with a new Composer. invoke passes the fields back in constructor order, then the composer, then
 * two recalculated flag words. Its own second argument is ignored.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.auth.AuthState;
import de.torledex.planetwild.auth.AuthenticationContext;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AuthenticationScreenLambda implements kotlin.jvm.functions.Function2 {
    public final String email;

    public final boolean isLoading;

    public final AuthenticationContext authContext;

    public final AuthState authState;

    /**
     * The only callback that takes an argument (Function1). The other seven are Function0.
     */
    public final kotlin.jvm.functions.Function1 onStatus;

    public final kotlin.jvm.functions.Function0 onSubmit;

    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onRetry;

    public final kotlin.jvm.functions.Function0 onOpenMail;

    public final kotlin.jvm.functions.Function0 onHelp;

    public final kotlin.jvm.functions.Function0 onTerms;

    public final kotlin.jvm.functions.Function0 onPrivacy;

    /**
     * First of the two change-flag words. Only this word gets bit 0 added in invoke.
     */
    public final int changedFlags;

    /**
     * Second change-flag word. It passes through updateChangedFlags as stored, without bit 0.
     */
    public final int changedFlags1;

    public AuthenticationScreenLambda(String email, boolean isLoading, AuthenticationContext authContext, AuthState authState, kotlin.jvm.functions.Function1 onStatus, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onOpenMail, kotlin.jvm.functions.Function0 onHelp, kotlin.jvm.functions.Function0 onTerms, kotlin.jvm.functions.Function0 onPrivacy, int changedFlags, int changedFlags1) {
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
        // Bit 0 goes into the first word only. For example, a stored 0b100 becomes 0b101 before
        // updateChangedFlags.
        int flags = this.changedFlags | 0x1;
        final int updated = RecomposeScopeImplKt.updateChangedFlags(flags);
        final int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The argument order must match AuthenticationScreen's parameter list exactly: the twelve
        // captured values, then the composer, then both flag words.
        AuthenticationScreenKt.AuthenticationScreen(this.email, this.isLoading, this.authContext, this.authState, this.onStatus, this.onSubmit, this.onBack, this.onRetry, this.onOpenMail, this.onHelp, this.onTerms, this.onPrivacy, ((Composer)composer), updated, updated1);
        return Unit.INSTANCE;
    }
}
