/*
 * Calls PaymentScreenKtKt.PaymentScreen with a product id, a SubscriptionLoadState and four
 * callbacks: onSelect takes one argument and the other three take none. All values sit in final
 * fields, so every invoke of one instance passes the same inputs; only the flags word is rebuilt
 * each time.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PaymentSheetComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final String $productId;
    public final de.torledex.planetwild.payment.SubscriptionLoadState $state;
    public final int initialChanged;

    /**
     * The constructor order (productId, state, onSelect, onBack, onConfirm, onCancel) is the order
     * forwarded to PaymentScreen. onBack, onConfirm and onCancel share a type, so a swap compiles
     * but changes behaviour.
     */
    public PaymentSheetComposable(String productId, de.torledex.planetwild.payment.SubscriptionLoadState state, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int initialChanged) {
        this.$productId = productId;
        this.$state = state;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        PaymentScreenKtKt.PaymentScreen(this.$productId, this.$state, this.$onSelect, this.$onBack, this.$onConfirm, this.$onCancel, composer, flags);
        return Unit.INSTANCE;
    }
}
