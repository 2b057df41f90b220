package de.torledex.planetwild.android;

import androidx.compose.runtime.MutableState;

import com.mr0xf00.easycrop.d_2$b;

import mission.MissionState;

import de.torledex.planetwild.MainPresenter;
import de.torledex.planetwild.settings.ChangeNamePresenter;
import de.torledex.planetwild.updates.UpdatesPresenter;
import de.torledex.planetwild.user.ProfilePresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * kind picks the branch and fixes the type target must have; a mismatched pair only fails with
 * ClassCastException on invoke.
 */
public final class CropAndStateTask implements Function0 {
    public final int kind;
    public final Object target;

    public CropAndStateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((MainActivity) target).getPresenter().sendEvent(MainPresenter.Event2.OnFreeUserPromptDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((ChangeNamePresenter) target).onAction(ChangeNamePresenter.Action.Save.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ProfilePresenter) target).onAction(ProfilePresenter.Action.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((UpdatesPresenter) target).onAction(UpdatesPresenter.Action.OnLoadMore.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                com.mr0xf00.easycrop.e_2 cropper = (com.mr0xf00.easycrop.e_2) target;
                // Case 4 calls f before k(true) on the same target; both run on every call.
                cropper.f(d_2$b.a);
                cropper.k(true);
                return Unit.INSTANCE;
            // Every kind outside 0 to 4 sets the held value to MissionState.Idle.
            default:
                ((MutableState) target).setValue(MissionState.Idle.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
