/*
 * Kind 0 creates a SurveyPersonaPresenter from the AppComponent's analytics tracker and navigator.
 * Any other kind returns the result of l6.n_2.a applied to a new PresenterModelReducer(9).
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.android.ui.PresenterModelReducer;
import de.torledex.planetwild.onboardsurvey.SurveyPersonaPresenter;

public final class SurveyPersonaProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public SurveyPersonaProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppComponent appComponent = this.container;
                return new SurveyPersonaPresenter(appComponent.analyticsTracker(), appComponent.navigator());
            default:
                PlatformModule platformModule = this.container.platformModule;
                // The argument 9 is passed to PresenterModelReducer as given.
                return l6.n_2.a(new PresenterModelReducer(9));
        }
    }
}
