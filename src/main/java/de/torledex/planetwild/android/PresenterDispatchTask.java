/*
 * Dispatches one fixed action per call, chosen by kind, to the object held in target. Each branch
 * casts target to the type it needs, so a kind paired with a target of another type throws
 * ClassCastException. Most kinds send a single event to a presenter and return Unit. Kind 1 is a
 * factory: it builds a ChangeMembershipPresenter from an AppComponent and returns it.
 */
package de.torledex.planetwild.android;

import de.torledex.planetwild.MainPresenter;
import de.torledex.planetwild.android.di.AppComponent;
import de.torledex.planetwild.missions.MissionReportPresenter;
import de.torledex.planetwild.payment.ChangeMembershipPresenter;
import de.torledex.planetwild.payment.SubscriptionChoicePresenter;
import de.torledex.planetwild.settings.SettingsPresenter;
import de.torledex.planetwild.updates.UpdatesPresenter;
import de.torledex.planetwild.user.ProfilePresenter;
import de.torledex.planetwild.vote.CommunityVotePresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PresenterDispatchTask implements Function0 {
    public final int kind;
    public final Object target;

    public PresenterDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            // Kind 0 reaches the main presenter through the activity, so the activity must already
            // hold its presenter when this runs.
            case 0:
                ((MainActivity) target).getPresenter().sendEvent(MainPresenter.Event2.OnNewBadgePromptDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                AppComponent component = (AppComponent) target;
                // A fresh presenter is built on every invoke from four component services:
                // wildApi, syncManager, appCoroutineScope and navigator.
                return new ChangeMembershipPresenter(component.wildApi(), component.syncManager(),
                        component.appCoroutineScope(), component.navigator());
            case 2:
                ((CommunityVotePresenter) target).sendEvent(CommunityVotePresenter.Event.Done.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((MissionReportPresenter) target).sendEvent(MissionReportPresenter.Action.Back.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((ProfilePresenter) target).sendEvent(ProfilePresenter.Action.OnSettingsClicked.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((SettingsPresenter) target).sendEvent(SettingsPresenter.Event2.OnUpClicked.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((SubscriptionChoicePresenter) target).sendEvent(SubscriptionChoicePresenter.Action.OnStartMembershipClicked.INSTANCE);
                return Unit.INSTANCE;
            // Any kind outside 0 to 6, negative values included, sends OnAppear to an
            // UpdatesPresenter.
            default:
                ((UpdatesPresenter) target).sendEvent(UpdatesPresenter.Action.OnAppear.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
