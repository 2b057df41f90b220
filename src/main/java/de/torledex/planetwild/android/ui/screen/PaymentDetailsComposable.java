/*
 * Calls PaymentWebScreenKt.PaymentWebContent with a title, a PaymentLoadState, a one-argument
 * selection callback and back and confirm callbacks, all captured once. The flags word is rebuilt
 * from the captured value with the force bit, so the call recomposes rather than skips.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PaymentDetailsComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function1 $onPaymentSelected;
    public final de.torledex.planetwild.payment.PaymentLoadState $paymentDetails;
    public final String $title;
    public final int initialChanged;

    /**
     * onPaymentSelected is the only callback here that takes an argument; onBack and onConfirm
     * take none.
     */
    public PaymentDetailsComposable(String title, de.torledex.planetwild.payment.PaymentLoadState paymentDetails, kotlin.jvm.functions.Function1 onPaymentSelected, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onConfirm, int initialChanged) {
        this.$title = title;
        this.$paymentDetails = paymentDetails;
        this.$onPaymentSelected = onPaymentSelected;
        this.$onBack = onBack;
        this.$onConfirm = onConfirm;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        // The fields are passed straight from this, in constructor order, with the Composer and
        // flags appended.
        PaymentWebScreenKt.PaymentWebContent(this.$title, this.$paymentDetails, this.$onPaymentSelected, this.$onBack, this.$onConfirm, composer, flags);
        return Unit.INSTANCE;
    }
}
