/*
 * Performs one action on target, chosen by kind. Kinds 0 to 4 send fixed up, error or dismiss
 * events to a presenter and return Unit. Kind 5 reports whether a collapsing toolbar is nearly
 * collapsed, and any other kind resets an updates sheet state to Idle. Target must be the type its
 * kind expects.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.auth.MagicLinkPresenter;
import de.torledex.planetwild.missions.MissionReportPresenter;
import de.torledex.planetwild.settings.AccountPresenter;
import de.torledex.planetwild.settings.ChangeNamePresenter;
import de.torledex.planetwild.settings.DeleteAccountPresenter;
import de.torledex.planetwild.updates.UpdatesSheetState;

public final class ToolbarActionProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ToolbarActionProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AccountPresenter) this.target).sendEvent(AccountPresenter.Event.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((ChangeNamePresenter) this.target).sendEvent(ChangeNamePresenter.Action.OnErrorDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((DeleteAccountPresenter) this.target).sendEvent(DeleteAccountPresenter.Action.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MagicLinkPresenter) this.target).sendEvent(MagicLinkPresenter.MagicLinkAction.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((MissionReportPresenter) this.target).sendEvent(MissionReportPresenter.Action.OnBadgeOverlayDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                // The float progress is widened to double before the comparison. So 0.1 gives
                // true, 0.2 gives false, and exactly 0.15f widens to about 0.1500000006 and gives
                // false.
                return ((me.onebone.toolbar.CollapsingToolbarScaffoldState) this.target).getToolbarState().getProgress() < 0.15d;
            default:
                ((androidx.compose.runtime.MutableState) this.target).setValue(UpdatesSheetState.Idle.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
