/*
 * Runs one action on target, chosen by kind. Kind 0 builds an N3.b_2 from an AppModule context.
 * Kinds 1 to 4 send fixed events to the account, delete account, membership or push notification
 * presenter. Kind 5 returns a list size, kind 6 sets a Compose state, and any other kind invokes a
 * Function0.
 */
package de.torledex.planetwild.android.di;

import android.content.Context;

import de.torledex.planetwild.settings.AccountPresenter;
import de.torledex.planetwild.settings.DeleteAccountPresenter;
import de.torledex.planetwild.settings.MembershipPresenter;
import de.torledex.planetwild.settings.PushNotificationsPresenter;

import java.util.List;

public final class SettingsActionProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public SettingsActionProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Context context;
        switch (this.kind) {
            case 0:
                context = ((AppModule) this.target).getContext();
                // The same context goes both to N3.b_2 and to the N3.a_2 it wraps.
                return new N3.b_2(context, new N3.a_2(context));
            case 1:
                ((AccountPresenter) this.target).sendEvent(AccountPresenter.Event.LogoutConfirmed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((DeleteAccountPresenter) this.target).sendEvent(DeleteAccountPresenter.Action.OnErrorDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MembershipPresenter) this.target).sendEvent(MembershipPresenter.MembershipEvent.OnNameAttributionClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((PushNotificationsPresenter) this.target).sendEvent(PushNotificationsPresenter.Event.EnableNotificationsClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                // The size is boxed as an Integer; for an empty list this returns 0.
                return ((List) this.target).size();
            case 6:
                ((androidx.compose.runtime.MutableState) this.target).setValue(m4.c_2.g_2.a);
                return kotlin.Unit.INSTANCE;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
