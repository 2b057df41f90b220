/*
 * Runs a fixed action on target, chosen by kind. Kinds 0 to 6 each cast target to one presenter,
 * send it a single event and return Unit. Kind 7 passes target to i5.a_2.b, and any other kind
 * reports whether a Deflater still holds input. The caller must build each instance with the
 * target type its kind expects.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.auth.AuthPresenter;
import de.torledex.planetwild.gift.GiftPresenter;
import de.torledex.planetwild.missions.MissionReportPresenter;
import de.torledex.planetwild.payment.PaysheetPresenter;
import de.torledex.planetwild.stats.StatsPresenter;
import de.torledex.planetwild.user.ChooseProfilePicturePresenter;
import de.torledex.planetwild.user.ReferralCodePresenter;

import java.util.zip.Deflater;

public final class MultiPresenterActionProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Its type depends on kind; the wrong pairing fails with ClassCastException when invoke runs.
     */
    public final Object target;

    public MultiPresenterActionProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AuthPresenter) this.target).sendEvent(AuthPresenter.Event.SignUpSuggestionDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((ChooseProfilePicturePresenter) this.target).sendEvent(ChooseProfilePicturePresenter.Event.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((GiftPresenter) this.target).sendEvent(GiftPresenter.Event.OnSessionExpired.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MissionReportPresenter) this.target).sendEvent(MissionReportPresenter.Action.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((PaysheetPresenter) this.target).sendEvent(PaysheetPresenter.Action.OnErrorDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((ReferralCodePresenter) this.target).sendEvent(ReferralCodePresenter.ReferralCodeAction.OnCopyClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                ((StatsPresenter) this.target).sendEvent(StatsPresenter.Action.OnSettingsClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 7:
                // Returns whatever i5.a_2.b returns for the kotlinx.io value.
                return i5.a_2.b((kotlinx.io.l_2) this.target);
            default:
                // Deflater.needsInput is true once its input buffer is empty, so this returns true
                // while it still has unconsumed input to compress.
                return !((Deflater) this.target).needsInput();
        }
    }
}
