package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes PaymentScreen with its captured arguments.
 */
public final class PaymentSheetComposable implements functions.BinaryAction {
    public final functions.Action $onBack;
    public final functions.Action $onCancel;
    public final functions.Action $onConfirm;
    public final functions.ComposableFunction1 $onSelect;
    public final String $productId;
    public final de.torledex.planetwild.payment.SubscriptionLoadState $state;
    public final int initialChanged;

    public PaymentSheetComposable(String productId, de.torledex.planetwild.payment.SubscriptionLoadState state, functions.ComposableFunction1 onSelect, functions.Action onBack, functions.Action onConfirm, functions.Action onCancel, int initialChanged) {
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
        // The passed int is unboxed and dropped. The stored flags get bit 0 set, so 6 becomes 7.
        final int forceFlag = 1;
        int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        // onBack, onConfirm and onCancel share a type, so a reordering here compiles but wires the
        // wrong callback.
        PaymentScreenKt.PaymentScreen(this.$productId, this.$state, this.$onSelect, this.$onBack, this.$onConfirm, this.$onCancel, composer, flags);
        return Unit.INSTANCE;
    }
}
