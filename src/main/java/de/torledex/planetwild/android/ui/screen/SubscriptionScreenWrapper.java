package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import billing.Subscription;
import de.torledex.planetwild.model.subscription.BillingPeriod;
import de.torledex.planetwild.model.subscription.SubscriptionPlan;
import details.MissionDetails;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import app.mission2.UiMission;
import kotlinx.collections.immutable.ImmutableList;
import profile.SubscriptionDetails;
import recompose.ChangedFlags;
import status.SubscriptionStatus;

/**
 * Holds every argument of ProfileScreenKt.ProfileScreen so the call can be repeated unchanged. The
 * constructor and the call use the same parameter order, so change both together.
 */
public final class SubscriptionScreenWrapper implements BinaryAction {
    public final Subscription price;
    public final Action onBuy;
    public final SubscriptionStatus status;
    public final Action onHelp;
    public final BillingPeriod period;
    public final Action onCancel;
    public final SubscriptionDetails details;
    public final String name;
    public final Action onContact;
    public final ImmutableList amount;
    public final Action onRestore;
    public final Action onTerms;
    public final boolean canCancel;
    public final int flagsOne;
    public final int flagsTwo;
    public final int trialDays;
    public final ComposableFunction1 onChange;
    public final String email;
    public final Action onPrivacy;
    public final Boolean isActive;
    public final boolean showBadge;
    public final Action onManage;
    public final int flagsThree;
    public final Action onClose;
    public final UiMission config;
    public final kotlinx.datetime.Instant date;
    public final boolean canRenew;
    public final MissionDetails offer;
    public final SubscriptionPlan plan;

    /**
     * The first int, n, is trialDays and sits between period and status. The last three ints are
     * the flag words, in order.
     */
    public SubscriptionScreenWrapper(String name, String email, kotlinx.datetime.Instant date, SubscriptionPlan plan, Subscription price, BillingPeriod period, int n, SubscriptionStatus status, ImmutableList amount, Boolean isActive, MissionDetails offer, SubscriptionDetails details, boolean canCancel, boolean canRenew, UiMission config, boolean showBadge, Action onBuy, Action onCancel, Action onRestore, Action onManage, Action onTerms, ComposableFunction1 onChange, Action onPrivacy, Action onHelp, Action onContact, Action onClose, int n2, int n3, int n4) {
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
        // The second argument must be a non-null Number; otherwise its value is unused.
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only flagsOne gets bit 0 set; flagsTwo and flagsThree go through ChangedFlags.update as
        // stored.
        int n = ChangedFlags.update(this.flagsOne | 1);
        int n2 = ChangedFlags.update(this.flagsTwo);
        int n3 = ChangedFlags.update(this.flagsThree);
        String name = this.name;
        String email = this.email;
        kotlinx.datetime.Instant date = this.date;
        SubscriptionPlan plan = this.plan;
        Subscription price = this.price;
        BillingPeriod period = this.period;
        int n5 = this.trialDays;
        SubscriptionStatus status = this.status;
        ImmutableList amount = this.amount;
        // isActive is a boxed Boolean and may be null; it is forwarded as is. canCancel, canRenew
        // and showBadge are plain booleans.
        Boolean isActive = this.isActive;
        MissionDetails offer = this.offer;
        SubscriptionDetails details = this.details;
        boolean canCancel = this.canCancel;
        boolean canRenew = this.canRenew;
        UiMission config = this.config;
        boolean showBadge = this.showBadge;
        Action onBuy = this.onBuy;
        Action onCancel = this.onCancel;
        Action onRestore = this.onRestore;
        Action onManage = this.onManage;
        Action onTerms = this.onTerms;
        ComposableFunction1 onChange = this.onChange;
        Action onPrivacy = this.onPrivacy;
        Action onHelp = this.onHelp;
        Action onContact = this.onContact;
        Action onClose = this.onClose;
        // Ten Action callbacks share one type, so a swapped pair still compiles and sends taps to
        // the wrong handler.
        ProfileScreenKt.ProfileScreen(name, email, date, plan, price, period, n5, status, amount, isActive, offer, details, canCancel, canRenew, config, showBadge, onBuy, onCancel, onRestore, onManage, onTerms, onChange, onPrivacy, onHelp, onContact, onClose, composer, n, n2, n3);
        return Unit.INSTANCE;
    }
}
