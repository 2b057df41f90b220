/*
 * Repeats one of four composable calls with a new Composer, chosen by variant. The three untyped
 * slots first, second and third are cast to that call's parameter types inside invoke. Every
 * branch recomputes flags from the stored mask with the lowest bit set. Each instance must be
 * built with slot types that match its variant; a mismatch appears only later, as
 * ClassCastException.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.android.ui.screen.MembershipScreenKt2Kt;
import de.torledex.planetwild.android.ui.screen.MissionsGridScreenKt;
import de.torledex.planetwild.android.ui.screen.ProfileScreenKtKt;
import de.torledex.planetwild.model.subscription.SubscriptionPlan;
import kotlin.Unit;

/* Restart callback that re-invokes a composable with updated changed flags; variant selects the target. */
public final class MultiScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects TitledMessage, 1 selects MissionsGridScreen, 2 selects AvatarButton, and any other
     * value selects MembershipScreen.
     */
    public final int variant;
    /**
     * Untyped slot whose required type depends on variant: String for 0 and 2, ImmutableList for
     * 1, Function0 otherwise.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public MultiScreenLambda(Object first, Object second, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0: {
                num.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String text = (String) this.second;
                Modifier modifier = (Modifier) this.third;
                // Only this branch passes an extra trailing 0 after the flags.
                SubscriptionComposablesKt.TitledMessage((String) first, text, modifier, composer, flags, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MissionsGridScreenKt.MissionsGridScreen((kotlinx.collections.immutable.ImmutableList) first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ProfileScreenKtKt.AvatarButton((String) first, (SubscriptionPlan) this.second, (kotlin.jvm.functions.Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // All three slots must be Function0 here, and they are forwarded in slot order.
                MembershipScreenKt2Kt.MembershipScreen((kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
