/*
 * Maps kind to one action on target. Kinds 0 to 5 each send one event to a specific settings,
 * auth, mission or profile presenter and return Unit. Kind 6 calls a Function1 with
 * CommunityVoteAnswerType.Important, and any other kind returns the raw bytes of a
 * ByteArrayContent body. Target must have the type its kind casts to.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.auth.MagicLinkPresenter;
import de.torledex.planetwild.missions.MissionReportPresenter;
import de.torledex.planetwild.model.community.CommunityVoteAnswerType;
import de.torledex.planetwild.settings.AccountPresenter;
import de.torledex.planetwild.settings.ChangeNamePresenter;
import de.torledex.planetwild.settings.DeleteAccountPresenter;
import de.torledex.planetwild.user.ProfilePresenter;

public final class ProfileActionProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ProfileActionProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AccountPresenter) this.target).sendEvent(AccountPresenter.Event.OnNameClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((ChangeNamePresenter) this.target).sendEvent(ChangeNamePresenter.Action.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((DeleteAccountPresenter) this.target).sendEvent(DeleteAccountPresenter.Action.OnConfirmClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MagicLinkPresenter) this.target).sendEvent(MagicLinkPresenter.MagicLinkAction.OnErrorDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((MissionReportPresenter) this.target).sendEvent(MissionReportPresenter.Action.OnAddReactionSheetDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((ProfilePresenter) this.target).sendEvent(ProfilePresenter.Action.OnOpenMissionReportClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                ((kotlin.jvm.functions.Function1) this.target).invoke(CommunityVoteAnswerType.Important);
                return kotlin.Unit.INSTANCE;
            default:
                // Casts to OutgoingContent first and then to ByteArrayContent; it only succeeds
                // when the body really is byte-array content.
                return ((io.ktor.http.content.OutgoingContent.ByteArrayContent) (io.ktor.http.content.OutgoingContent) this.target).bytes();
        }
    }
}
