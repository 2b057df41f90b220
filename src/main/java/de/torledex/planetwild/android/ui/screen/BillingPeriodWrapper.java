/*
 * Holds every argument of one BillingPeriodSection call so the section can be run again later with
 * a Composer. invoke casts its first argument to Composer, ignores the integer second argument,
 * and replays the call with the stored values.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import money.Price;
import de.torledex.planetwild.model.subscription.BillingPeriod;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BillingPeriodWrapper implements Function2 {
    public final Function0 onBuy;
    public final Modifier modifier;
    public final int flags;
    public final Function0 onCancel;
    public final BillingPeriod period;
    public final boolean enabled;
    public final int count;
    public final Price config;

    /**
     * Parameter order differs from field order: the Price comes first and is stored as config, n
     * is stored as count, and the trailing n2 is stored as flags.
     */
    public BillingPeriodWrapper(Price price, BillingPeriod period, int n, boolean enabled, Function0 onBuy, Function0 onCancel, Modifier modifier, int n2) {
        this.config = price;
        this.period = period;
        this.count = n;
        this.enabled = enabled;
        this.onBuy = onBuy;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Bit 0 of the stored flags is set before updateChangedFlags normalises them, so a stored
        // value of 0 arrives as updateChangedFlags(1).
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ProfileScreenKtKt.BillingPeriodSection(this.config, this.period, this.count, this.enabled, this.onBuy, this.onCancel, this.modifier, composer, n, 0);
        return Unit.INSTANCE;
    }
}
