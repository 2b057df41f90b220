package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import de.torledex.planetwild.model.subscription.SubscriptionPlan;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes PaysheetScreen with nine captured arguments and a single
 * flag word.
 */
public final class PaysheetFullComposable implements functions.BinaryAction {
    public final functions.Action $onBack;
    public final functions.Action $onCancel;
    public final functions.ComposableFunction1 $onChangePayment;
    public final functions.Action $onContinue;
    public final functions.Action $onHelp;
    public final functions.ComposableFunction1 $onSelectPlan;
    public final de.torledex.planetwild.payment.PaymentScreenState $paymentSelection;
    public final SubscriptionPlan $plan;
    public final String $planName;
    public final int initialChanged;

    /**
     * The constructor order is the order passed to PaysheetScreen, not the field declaration
     * order.
     */
    public PaysheetFullComposable(SubscriptionPlan plan, String planName, de.torledex.planetwild.payment.PaymentScreenState paymentSelection, functions.Action onBack, functions.ComposableFunction1 onSelectPlan, functions.ComposableFunction1 onChangePayment, functions.Action onContinue, functions.Action onCancel, functions.Action onHelp, int initialChanged) {
        this.$plan = plan;
        this.$planName = planName;
        this.$paymentSelection = paymentSelection;
        this.$onBack = onBack;
        this.$onSelectPlan = onSelectPlan;
        this.$onChangePayment = onChangePayment;
        this.$onContinue = onContinue;
        this.$onCancel = onCancel;
        this.$onHelp = onHelp;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        // The incoming int is discarded. Bit 0 is ORed into the stored flags, so 12 becomes 13.
        final int forceFlag = 1;
        int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        SubscriptionPlan plan = this.$plan;
        String planName = this.$planName;
        de.torledex.planetwild.payment.PaymentScreenState paymentSelection = this.$paymentSelection;
        functions.Action onBack = this.$onBack;
        functions.ComposableFunction1 onSelectPlan = this.$onSelectPlan;
        functions.ComposableFunction1 onChangePayment = this.$onChangePayment;
        functions.Action onContinue = this.$onContinue;
        functions.Action onCancel = this.$onCancel;
        functions.Action onHelp = this.$onHelp;
        // With four Actions and two ComposableFunction1 callbacks in this list, a reorder still
        // compiles but wires the wrong handler.
        PaysheetScreenKt.PaysheetScreen(plan, planName, paymentSelection, onBack, onSelectPlan, onChangePayment, onContinue, onCancel, onHelp, composer, flags);
        return Unit.INSTANCE;
    }
}
