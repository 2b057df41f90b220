/*
 * Captures the fourteen inputs of one ProfileHeader call, plus two change-flag words, and replays
 * the call when invoked with a Composer. The inputs are two strings, an instant, a plan, a price,
 * a period, an int, a boxed Boolean, a boolean, four callbacks and a modifier.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import money.Price;
import de.torledex.planetwild.model.subscription.BillingPeriod;
import de.torledex.planetwild.model.subscription.SubscriptionPlan;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SubscriptionCardWrapper implements Function2 {
    public final Price price;
    public final Function0 onBuy;
    public final BillingPeriod period;
    public final boolean active;
    public final Function0 onCancel;
    /**
     * badge is a boxed Boolean, so it can hold null as well as true or false, while active is a
     * primitive boolean.
     */
    public final Boolean badge;
    public final String name;
    public final Function0 onRestore;
    public final int flagsOne;
    public final int flagsTwo;
    public final int trialDays;
    public final String email;
    public final Function0 onManage;
    public final kotlinx.datetime.Instant date;
    public final Modifier modifier;
    public final SubscriptionPlan plan;

    /**
     * The int n goes to trialDays, and n2 and n3 go to flagsOne and flagsTwo. The four Function0
     * callbacks are forwarded in the order onBuy, onCancel, onManage, onRestore.
     */
    public SubscriptionCardWrapper(String name, String email, kotlinx.datetime.Instant date, SubscriptionPlan plan, Price price, BillingPeriod period, int n, Boolean badge, boolean active, Function0 onBuy, Function0 onCancel, Function0 onManage, Function0 onRestore, Modifier modifier, int n2, int n3) {
        this.name = name;
        this.email = email;
        this.date = date;
        this.plan = plan;
        this.price = price;
        this.period = period;
        this.trialDays = n;
        this.badge = badge;
        this.active = active;
        this.onBuy = onBuy;
        this.onCancel = onCancel;
        this.onManage = onManage;
        this.onRestore = onRestore;
        this.modifier = modifier;
        this.flagsOne = n2;
        this.flagsTwo = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only flagsOne has bit 0 set; flagsTwo is normalised as stored, and a trailing 0 follows
        // both in the call.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        ProfileScreenKtKt.ProfileHeader(this.name, this.email, this.date, this.plan, this.price, this.period, this.trialDays, this.badge, this.active, this.onBuy, this.onCancel, this.onManage, this.onRestore, this.modifier, composer, n, n2, 0);
        return Unit.INSTANCE;
    }
}
