/*
 * Chooses its work by kind. Kind 0 creates a PaymentService from an AppComponent. Kinds 1 to 6
 * each send one fixed event to the presenter held in target and return Unit. Any other kind reads
 * a Compose State holding a number as a float.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.attribution.SurveyOriginMorePresenter;
import de.torledex.planetwild.auth.SignUpPresenter;
import de.torledex.planetwild.payment.PaymentService;
import de.torledex.planetwild.payment.PaymentUpdatePresenter;
import de.torledex.planetwild.settings.AccountPresenter;
import de.torledex.planetwild.settings.DeleteAccountPresenter;
import de.torledex.planetwild.settings.MembershipPresenter;

public final class PresenterActionProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Holds an AppComponent, a presenter or a State depending on kind; invoke casts it without
     * checking.
     */
    public final Object target;

    public PresenterActionProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = (AppComponent) this.target;
                // A new PaymentService is built on each call; it uses the component's API and
                // subscription store.
                return new PaymentService(appComponent.wildApi(), appComponent.subscriptionStore());
            case 1:
                ((AccountPresenter) this.target).sendEvent(AccountPresenter.Event.OnLogoutCancelled.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((DeleteAccountPresenter) this.target).sendEvent(DeleteAccountPresenter.Action.OnLastCheckDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MembershipPresenter) this.target).sendEvent(MembershipPresenter.MembershipEvent.OnMembershipClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((PaymentUpdatePresenter) this.target).sendEvent(PaymentUpdatePresenter.Action.OnErrorDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((SignUpPresenter) this.target).sendEvent(SignUpPresenter.Event2.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                ((SurveyOriginMorePresenter) this.target).sendEvent(SurveyOriginMorePresenter.Action.OnUpClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                // The value may be any Number, for example an Int 3 becomes 3.0f; the result is
                // boxed as a Float.
                return ((Number) ((androidx.compose.runtime.State) this.target).getValue()).floatValue();
        }
    }
}
