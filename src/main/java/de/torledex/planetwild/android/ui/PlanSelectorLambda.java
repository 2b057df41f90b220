/*
 * Repeats either a SubscriptionStatusBanner call or a showWebPage call with a new Composer. The
 * variant is fixed by whichever constructor runs: the plan and payment-state constructor sets 0,
 * and the URL constructor sets 1. Because of that, the untyped slots always hold the types their
 * branch casts to. invoke recomputes flags from the stored mask with the lowest bit set in both
 * branches.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.android.ui.screen.WebPageScreenKt;
import de.torledex.planetwild.model.subscription.SubscriptionPlan;
import de.torledex.planetwild.payment.PaymentScreenState;
import kotlin.Unit;

/* Restart callback that re-invokes a composable with updated changed flags; variant selects the target. */
public final class PlanSelectorLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Holds the plan in variant 0 and the URL in variant 1.
     */
    public final Object first;
    public final Object second;
    /**
     * Same field in both variants, but its position in the target call differs: it is the banner's
     * third argument and showWebPage's second.
     */
    public final kotlin.jvm.functions.Function0 action;
    public final Object third;
    public final int changed;

    public PlanSelectorLambda(SubscriptionPlan subscriptionPlan, PaymentScreenState paymentScreenState, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
        this.variant = 0;
        this.first = subscriptionPlan;
        this.second = paymentScreenState;
        this.action = action;
        this.third = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                kotlin.jvm.functions.Function0 action = this.action;
                Modifier modifier = (Modifier) this.third;
                // The banner takes a trailing 0 after the flags; showWebPage does not.
                SubscriptionComposablesKt.SubscriptionStatusBanner((SubscriptionPlan) first, (PaymentScreenState) second, action, modifier, composer, flags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WebPageScreenKt.showWebPage((String) first, this.action, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function1) this.third, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the slots in a different pattern from the first constructor: secondAction goes into
     * second and callback into third, matching the casts in the default branch.
     */
    public PlanSelectorLambda(String url, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function1 callback, int changed) {
        this.variant = 1;
        this.first = url;
        this.action = action;
        this.second = secondAction;
        this.third = callback;
        this.changed = changed;
    }
}
