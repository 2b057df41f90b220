/*
 * Calls PaysheetScreenKt.PaysheetScreen with a SubscriptionPlan, a plan name string, the current
 * PaymentScreenState and six callbacks. invoke first builds the flags word with the force bit,
 * then copies each field into a local. It passes the locals in constructor order, ending with the
 * Composer and flags.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import de.torledex.planetwild.model.subscription.SubscriptionPlan;

import kotlin.Unit;

public final class PaysheetFullComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function1 $onChangePayment;
    public final kotlin.jvm.functions.Function0 $onContinue;
    public final kotlin.jvm.functions.Function0 $onHelp;
    public final kotlin.jvm.functions.Function1 $onSelectPlan;
    /**
     * The field is final, so a different payment selection needs a new instance; this one always
     * forwards the state it was built with.
     */
    public final de.torledex.planetwild.payment.PaymentScreenState $paymentSelection;
    public final SubscriptionPlan $plan;
    public final String $planName;
    public final int initialChanged;

    /**
     * Two one-argument callbacks (onSelectPlan, onChangePayment) are interleaved with four
     * no-argument ones (onBack, onContinue, onCancel, onHelp). Their positions must line up with
     * PaysheetScreen's parameters, since callbacks of the same type can be swapped without a
     * compile error.
     */
    public PaysheetFullComposable(SubscriptionPlan plan, String planName, de.torledex.planetwild.payment.PaymentScreenState paymentSelection, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onSelectPlan, kotlin.jvm.functions.Function1 onChangePayment, kotlin.jvm.functions.Function0 onContinue, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onHelp, int initialChanged) {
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
        final int forceFlag = 1;
        // Example: a captured 0b010 becomes 0b011. Building flags before copying the fields is
        // harmless, because neither step changes the other.
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        SubscriptionPlan plan = this.$plan;
        String planName = this.$planName;
        de.torledex.planetwild.payment.PaymentScreenState paymentSelection = this.$paymentSelection;
        kotlin.jvm.functions.Function0 onBack = this.$onBack;
        kotlin.jvm.functions.Function1 onSelectPlan = this.$onSelectPlan;
        kotlin.jvm.functions.Function1 onChangePayment = this.$onChangePayment;
        kotlin.jvm.functions.Function0 onContinue = this.$onContinue;
        kotlin.jvm.functions.Function0 onCancel = this.$onCancel;
        kotlin.jvm.functions.Function0 onHelp = this.$onHelp;
        PaysheetScreenKt.PaysheetScreen(plan, planName, paymentSelection, onBack, onSelectPlan, onChangePayment, onContinue, onCancel, onHelp, composer, flags);
        return Unit.INSTANCE;
    }
}
