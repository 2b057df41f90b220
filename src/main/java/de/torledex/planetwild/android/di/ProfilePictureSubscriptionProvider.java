/*
 * Creates one of two presenters from the AppComponent: kind 0 builds ChooseProfilePicturePresenter
 * and any other kind builds PaysheetPresenter. Each call makes a new presenter whose stores,
 * services, navigator and analytics tracker are supplied by the component.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.payment.PaysheetPresenter;
import de.torledex.planetwild.user.ChooseProfilePicturePresenter;

public final class ProfilePictureSubscriptionProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public ProfilePictureSubscriptionProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = this.container;
                return new ChooseProfilePicturePresenter(appComponent.profilePictureStore(), appComponent.userRepository(), appComponent.userService(), appComponent.onboardingChecklistStore(), appComponent.analyticsTracker(), appComponent.navigator());
            default:
                appComponent = this.container;
                // The paysheet needs the sync manager, subscription and update card stores and the
                // payment service, so it can act on the store state after a purchase.
                return new PaysheetPresenter(appComponent.navDestinationResolver(), appComponent.navigator(), appComponent.syncManager(), appComponent.subscriptionStore(), appComponent.updateCardStore(), appComponent.paymentService(), appComponent.analyticsTracker());
        }
    }
}
