/*
 * Carries out one fixed action per call, chosen by kind, on the object held in target, which each
 * branch casts to the type it needs. Kinds 0 to 6 send one event to a presenter, through the
 * activity for kind 0 and directly for the rest. Kind 7 may end the current activity, and every
 * other kind reads a type from a list and returns its classifier rather than Unit. A target that
 * does not match its kind throws ClassCastException.
 */
package de.torledex.planetwild.android;

import android.app.Activity;
import android.content.Context;

import de.torledex.planetwild.MainPresenter;
import de.torledex.planetwild.linkedin.LinkedInIntroPresenter;
import de.torledex.planetwild.missions.MissionReportPresenter;
import de.torledex.planetwild.payment.SubscriptionChoicePresenter;
import de.torledex.planetwild.settings.SettingsPresenter;
import de.torledex.planetwild.updates.UpdatesPresenter;
import de.torledex.planetwild.user.ProfilePresenter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.reflect.KType;

import kotlin.jvm.functions.Function0;

public final class StartupActionTask implements Function0 {
    public final int kind;
    public final Object target;

    public StartupActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((MainActivity) target).getPresenter().sendEvent(MainPresenter.Event2.OnFeedbackPromptHappyClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((LinkedInIntroPresenter) target).sendEvent(LinkedInIntroPresenter.Action.OnCtaClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((MissionReportPresenter) target).sendEvent(MissionReportPresenter.Action.OnShareClicked.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((ProfilePresenter) target).sendEvent(ProfilePresenter.Action.OnReferralClicked.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((SettingsPresenter) target).sendEvent(SettingsPresenter.Event2.OnAccountClicked.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((SubscriptionChoicePresenter) target).sendEvent(SubscriptionChoicePresenter.Action.OnUpClicked.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((UpdatesPresenter) target).sendEvent(UpdatesPresenter.Action.OnRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Closes the screen when the context is an activity
                Context context = (Context) target;
                Activity activity;
                // instanceof is false for null, so a null target passes the cast, leaves activity
                // null and closes nothing.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 7 expects an ArrayList whose element at index 0 is a
                // KType; an empty list throws IndexOutOfBoundsException.
                return ((KType) ((ArrayList) target).get(0)).getClassifier();
        }
    }
}
