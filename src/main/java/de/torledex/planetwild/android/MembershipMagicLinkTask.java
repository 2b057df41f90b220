/*
 * Runs one action per call, chosen by kind, on the object held in target, which each branch casts
 * to the type it needs. Most kinds send one event to a presenter and return Unit. Kind 1 instead
 * builds and returns a new MembershipPresenter from an AppComponent, and the default branch ends a
 * crop without accepting it.
 */
package de.torledex.planetwild.android;

import androidx.compose.runtime.MutableIntState;

import de.torledex.planetwild.MainPresenter;
import de.torledex.planetwild.android.di.AppComponent;
import de.torledex.planetwild.auth.MagicLinkPresenter;
import de.torledex.planetwild.notifications.NotificationsPresenter;
import de.torledex.planetwild.settings.MembershipPresenter;
import de.torledex.planetwild.user.ProfilePresenter;
import de.torledex.planetwild.web.WebViewPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MembershipMagicLinkTask implements Function0 {
    public final int kind;
    public final Object target;

    public MembershipMagicLinkTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((MainActivity) target).getPresenter().sendEvent(MainPresenter.Event2.OnFreeUserPromptCtaClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                AppComponent component = (AppComponent) target;
                // A new presenter is built from the component's communityVoteStore and navigator
                // on every invoke; this class keeps no reference to it.
                return new MembershipPresenter(component.communityVoteStore(), component.navigator());
            case 2:
                ((MagicLinkPresenter) target).sendEvent(MagicLinkPresenter.MagicLinkAction.OnCtaClicked.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((NotificationsPresenter) target).sendEvent(NotificationsPresenter.Action.OnDismissClicked.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((ProfilePresenter) target).sendEvent(ProfilePresenter.Action.OnProfilePictureClicked.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((WebViewPresenter) target).sendEvent(WebViewPresenter.Action.OnErrorDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Decrements the counter state, never below zero
                MutableIntState counter = (MutableIntState) target;
                // Because the check comes before the write, a count of 3 becomes 2, while a count
                // of 0 stays 0.
                if (counter.getIntValue() > 0) {
                    counter.setIntValue(counter.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            // Any kind outside 0 to 6, negative values included, calls done(false) on a CropState.
            default:
                ((com.mr0xf00.easycrop.CropState) target).done(false);
                return Unit.INSTANCE;
        }
    }
}
