package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes PaymentWebContent with its captured title, details and
 * callbacks.
 */
public final class PaymentDetailsComposable implements functions.BinaryAction {
    public final functions.Action $onBack;
    public final functions.Action $onConfirm;
    public final functions.ComposableFunction1 $onPaymentSelected;
    public final de.torledex.planetwild.payment.PaymentLoadState $paymentDetails;
    public final String $title;
    public final int initialChanged;

    public PaymentDetailsComposable(String title, de.torledex.planetwild.payment.PaymentLoadState paymentDetails, functions.ComposableFunction1 onPaymentSelected, functions.Action onBack, functions.Action onConfirm, int initialChanged) {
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
        // The incoming int is ignored. The stored flags gain bit 0, so 4 becomes 5.
        final int forceFlag = 1;
        int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        // onBack and onConfirm share a type. Keep them in the callee's order, or the two buttons
        // swap handlers without a compile error.
        PaymentWebScreen.PaymentWebContent(this.$title, this.$paymentDetails, this.$onPaymentSelected, this.$onBack, this.$onConfirm, composer, flags);
        return Unit.INSTANCE;
    }
}
