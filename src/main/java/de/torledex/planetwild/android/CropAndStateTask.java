/*
 * Runs one of several fixed actions, chosen by kind, against the object held in target. Each
 * branch casts target to the type that branch needs, so a caller must pair every kind with a
 * target of that type or invoke throws ClassCastException. Kinds 0 to 3 send a single event to a
 * presenter, kind 4 finishes a crop, and every other kind resets a state holder. Every branch
 * returns Unit.
 */
package de.torledex.planetwild.android;

import androidx.compose.runtime.MutableState;

import com.mr0xf00.easycrop.CropState;
import com.mr0xf00.easycrop.RectCropShape;

import app.mission2.ScreenAction;

import de.torledex.planetwild.MainPresenter;
import de.torledex.planetwild.settings.ChangeNamePresenter;
import de.torledex.planetwild.updates.UpdatesPresenter;
import de.torledex.planetwild.user.ProfilePresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CropAndStateTask implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public CropAndStateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            // Kind 0 holds the activity, not the presenter, and fetches the presenter on each
            // call.
            case 0:
                ((MainActivity) target).getPresenter().sendEvent(MainPresenter.Event2.OnFreeUserPromptDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((ChangeNamePresenter) target).sendEvent(ChangeNamePresenter.Action.OnCtaClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ProfilePresenter) target).sendEvent(ProfilePresenter.Action.OnRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((UpdatesPresenter) target).sendEvent(UpdatesPresenter.Action.OnRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                CropState cropper = (CropState) target;
                // Case 4 sets the square shape before accepting the crop; both run on every call.
                cropper.setShape(RectCropShape.INSTANCE);
                cropper.done(true);
                return Unit.INSTANCE;
            // Every kind outside 0 to 4 sets the held value to ScreenAction.Idle.
            default:
                ((MutableState) target).setValue(ScreenAction.Idle.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
