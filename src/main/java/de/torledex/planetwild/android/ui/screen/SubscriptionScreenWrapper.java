/*
 * Captures the twenty-six inputs of one ProfileScreen call together with three change-flag words,
 * and replays the call whenever it is invoked with a Composer. The inputs are two strings, an
 * instant, a plan, a price, a period, an int, three status objects, a list, a boxed Boolean, three
 * booleans, a UiMission and ten callbacks. invoke ignores its integer argument, normalises the
 * flag words, copies each field to a local and passes them in constructor order.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import money.Price;
import de.torledex.planetwild.model.subscription.BillingPeriod;
import de.torledex.planetwild.model.subscription.SubscriptionPlan;
import de.torledex.planetwild.permission.NotificationPermissionStatus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.mission2.UiMission;
import kotlinx.collections.immutable.ImmutableList;
import profile.ProfileStatus;
import androidx.compose.runtime.RecomposeScopeImplKt;
import missioncounter.NextMission;

public final class SubscriptionScreenWrapper implements Function2 {
    public final Price price;
    public final Function0 onBuy;
    public final NextMission status;
    public final Function0 onHelp;
    public final BillingPeriod period;
    public final Function0 onCancel;
    public final ProfileStatus details;
    public final String name;
    public final Function0 onContact;
    /**
     * amount is the ImmutableList input, passed right after status.
     */
    public final ImmutableList amount;
    public final Function0 onRestore;
    public final Function0 onTerms;
    /**
     * canCancel, canRenew and showBadge are primitive booleans; canCancel and canRenew sit next to
     * each other in the call, so their order must match the constructor.
     */
    public final boolean canCancel;
    public final int flagsOne;
    public final int flagsTwo;
    public final int trialDays;
    /**
     * onChange is the only Function1 among the ten callbacks, passed sixth among them, between
     * onTerms and onPrivacy.
     */
    public final Function1 onChange;
    public final String email;
    public final Function0 onPrivacy;
    /**
     * isActive is a boxed Boolean and may be null; it is forwarded as is and never unboxed here.
     */
    public final Boolean isActive;
    public final boolean showBadge;
    public final Function0 onManage;
    public final int flagsThree;
    public final Function0 onClose;
    public final UiMission config;
    public final kotlinx.datetime.Instant date;
    public final boolean canRenew;
    public final NotificationPermissionStatus offer;
    public final SubscriptionPlan plan;

    /**
     * The int n becomes trialDays and n2 to n4 become flagsOne to flagsThree; every other
     * parameter is stored under its own name, in the order later used for the call.
     */
    public SubscriptionScreenWrapper(String name, String email, kotlinx.datetime.Instant date, SubscriptionPlan plan, Price price, BillingPeriod period, int n, NextMission status, ImmutableList amount, Boolean isActive, NotificationPermissionStatus offer, ProfileStatus details, boolean canCancel, boolean canRenew, UiMission config, boolean showBadge, Function0 onBuy, Function0 onCancel, Function0 onRestore, Function0 onManage, Function0 onTerms, Function1 onChange, Function0 onPrivacy, Function0 onHelp, Function0 onContact, Function0 onClose, int n2, int n3, int n4) {
        this.name = name;
        this.email = email;
        this.date = date;
        this.plan = plan;
        this.price = price;
        this.period = period;
        this.trialDays = n;
        this.status = status;
        this.amount = amount;
        this.isActive = isActive;
        this.offer = offer;
        this.details = details;
        this.canCancel = canCancel;
        this.canRenew = canRenew;
        this.config = config;
        this.showBadge = showBadge;
        this.onBuy = onBuy;
        this.onCancel = onCancel;
        this.onRestore = onRestore;
        this.onManage = onManage;
        this.onTerms = onTerms;
        this.onChange = onChange;
        this.onPrivacy = onPrivacy;
        this.onHelp = onHelp;
        this.onContact = onContact;
        this.onClose = onClose;
        this.flagsOne = n2;
        this.flagsTwo = n3;
        this.flagsThree = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only the first flag word has bit 0 set; with stored flags 8, 0, 0 the call receives
        // updateChangedFlags(9), updateChangedFlags(0), updateChangedFlags(0).
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.flagsThree);
        String name = this.name;
        String email = this.email;
        kotlinx.datetime.Instant date = this.date;
        SubscriptionPlan plan = this.plan;
        Price price = this.price;
        BillingPeriod period = this.period;
        int n5 = this.trialDays;
        NextMission status = this.status;
        ImmutableList amount = this.amount;
        Boolean isActive = this.isActive;
        NotificationPermissionStatus offer = this.offer;
        ProfileStatus details = this.details;
        boolean canCancel = this.canCancel;
        boolean canRenew = this.canRenew;
        UiMission config = this.config;
        boolean showBadge = this.showBadge;
        Function0 onBuy = this.onBuy;
        Function0 onCancel = this.onCancel;
        Function0 onRestore = this.onRestore;
        Function0 onManage = this.onManage;
        Function0 onTerms = this.onTerms;
        Function1 onChange = this.onChange;
        Function0 onPrivacy = this.onPrivacy;
        Function0 onHelp = this.onHelp;
        Function0 onContact = this.onContact;
        Function0 onClose = this.onClose;
        // The composer comes after onClose and before the three normalised flag words; unlike the
        // ProfileHeader call in SubscriptionCardWrapper, no extra trailing 0 follows the flags.
        ProfileScreenKtKt.ProfileScreen(name, email, date, plan, price, period, n5, status, amount, isActive, offer, details, canCancel, canRenew, config, showBadge, onBuy, onCancel, onRestore, onManage, onTerms, onChange, onPrivacy, onHelp, onContact, onClose, composer, n, n2, n3);
        return Unit.INSTANCE;
    }
}
