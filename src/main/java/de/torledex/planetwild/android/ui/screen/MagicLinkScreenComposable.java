/*
 * Calls MagicLinkScreenKt.MagicLinkScreen with an email address, a MagicLinkStatus, contact
 * details and four callbacks captured at construction. invoke copies the fields into locals, sets
 * the force bit on the captured flags and passes everything on in constructor order.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import de.torledex.planetwild.android.ui.PairChangeListener;
import de.torledex.planetwild.auth.MagicLinkStatus;

import kotlin.Unit;

public final class MagicLinkScreenComposable implements kotlin.jvm.functions.Function2 {
    public final String $_email;
    public final kotlin.jvm.functions.Function0 $_onBack;
    /**
     * onNameChanged is a PairChangeListener rather than a Kotlin function type, so the listener
     * object itself is forwarded.
     */
    public final PairChangeListener $_onNameChanged;
    public final kotlin.jvm.functions.Function0 $_onOpenMail;
    public final kotlin.jvm.functions.Function0 $_onResend;
    public final model.ContactDetails $_state;
    public final MagicLinkStatus $_status;
    public final int initialChanged;

    public MagicLinkScreenComposable(String email, MagicLinkStatus status, model.ContactDetails state, kotlin.jvm.functions.Function0 onBack, PairChangeListener onNameChanged, kotlin.jvm.functions.Function0 onResend, kotlin.jvm.functions.Function0 onOpenMail, int initialChanged) {
        this.$_email = email;
        this.$_status = status;
        this.$_state = state;
        this.$_onBack = onBack;
        this.$_onNameChanged = onNameChanged;
        this.$_onResend = onResend;
        this.$_onOpenMail = onOpenMail;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Each final field is read once into a local. The order of the locals matches
        // MagicLinkScreen's parameters, with the Composer and flags appended last.
        String email = this.$_email;
        MagicLinkStatus status = this.$_status;
        model.ContactDetails state = this.$_state;
        kotlin.jvm.functions.Function0 onBack = this.$_onBack;
        PairChangeListener onNameChanged = this.$_onNameChanged;
        kotlin.jvm.functions.Function0 onResend = this.$_onResend;
        kotlin.jvm.functions.Function0 onOpenMail = this.$_onOpenMail;
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        // Example: a captured 0b100 becomes 0b101, and updateChangedFlags then adjusts the
        // argument bits.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | forceFlag);
        MagicLinkScreenKt.MagicLinkScreen(email, status, state, onBack, onNameChanged, onResend, onOpenMail, composer, flags);
        return Unit.INSTANCE;
    }
}
