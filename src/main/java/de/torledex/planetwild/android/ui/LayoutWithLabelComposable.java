/*
 * Replays EmailConfirmationSection inside a captured column scope with the email text and two
 * callbacks, as a Compose function of Composer and Integer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LayoutWithLabelComposable implements Function2 {
    public final androidx.compose.foundation.layout.ColumnScope scope;
    public final Function0 onResend;
    public final Function0 onChangeEmail;
    public final String email;
    public final int changed;

    /**
     * The constructor takes the resend callback before the change-email callback, but
     * EmailConfirmationSection receives them the other way round, change-email first.
     */
    public LayoutWithLabelComposable(int changed, androidx.compose.foundation.layout.ColumnScope scope, String email, Function0 onResend, Function0 onChangeEmail) {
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
        // Bit 0 of the stored flags is set to force the call; the Integer argument is only
        // unboxed.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EmailConfirmationSectionKt.EmailConfirmationSection(this.scope, this.onChangeEmail, this.onResend, this.email, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
