/*
 * Performs one fixed action per call, chosen by kind, on the object held in target. Kind 0 sends
 * an event through the activity's presenter, kinds 1 to 6 pass an action to a presenter's
 * onAction, and kind 7 calls a one-argument callback. Every other kind hands back the target
 * itself after a cast. Each branch casts target, so a target of the wrong type throws
 * ClassCastException.
 */
package de.torledex.planetwild.android;

import de.torledex.planetwild.MainPresenter;
import de.torledex.planetwild.missions.MissionReportPresenter;
import de.torledex.planetwild.notifications.NotificationsPresenter;
import de.torledex.planetwild.settings.SettingsPresenter;
import de.torledex.planetwild.user.ProfilePresenter;
import de.torledex.planetwild.vote.CommunityVotePresenter;
import de.torledex.planetwild.web.WebViewPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoteAndSettingsTask implements Function0 {
    public final int kind;
    public final Object target;

    public VoteAndSettingsTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((MainActivity) target).getPresenter().sendEvent(MainPresenter.Event2.OnFeedbackPromptAdjustClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((CommunityVotePresenter) target).onAction(CommunityVotePresenter.Action.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((MissionReportPresenter) target).onAction(MissionReportPresenter.Action.Close.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((NotificationsPresenter) target).onAction(NotificationsPresenter.Action.Allow.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((ProfilePresenter) target).onAction(ProfilePresenter.Action.Logout.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((SettingsPresenter) target).onAction(SettingsPresenter.Action.OpenMembership.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((WebViewPresenter) target).onAction(WebViewPresenter.Action.Back.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((Function1) target).invoke(null);
                return Unit.INSTANCE;
            default:
                // Returns target itself, so a null target comes back as null and a target of
                // another type throws at the cast.
                return (io.ktor.utils.io.a_2) target;
        }
    }
}
