/*
 * Builds a presenter from the AppComponent: kind 0 an UpdatesPresenter and any other kind a
 * SubscriptionChoicePresenter. The updates path creates a new UpdateFeedService and
 * EmojiReactionService on every call and passes them with many shared component dependencies.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.emoji.EmojiReactionService;
import de.torledex.planetwild.payment.SubscriptionChoicePresenter;
import de.torledex.planetwild.updates.UpdateFeedService;
import de.torledex.planetwild.updates.UpdatesPresenter;

public final class UpdatesSubscriptionProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public UpdatesSubscriptionProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = this.container;
                // The mission reaction store, user repository, onboarding checklist service and
                // app coroutine scope go both to the new services and directly to the presenter.
                // So the presenter and its services see the same instances the component returns
                // for those calls.
                return new UpdatesPresenter(new UpdateFeedService(appComponent.updateCardStore(), appComponent.onboardingChecklistService(), appComponent.missionStore(), appComponent.wildApi(), appComponent.notificationPermissionChecker(), appComponent.userRepository(), appComponent.appCoroutineScope()), appComponent.paymentService(), appComponent.subscriptionStore(), appComponent.emojiLibrary(), new EmojiReactionService(appComponent.wildApi(), appComponent.missionReactionStore(), appComponent.appCoroutineScope()), appComponent.missionReactionStore(), appComponent.userRepository(), appComponent.onboardingChecklistService(), appComponent.mainActivityForegroundFlow(), appComponent.syncManager(), appComponent.urlOpener(), appComponent.navigator(), appComponent.analyticsTracker());
            default:
                appComponent = this.container;
                return new SubscriptionChoicePresenter(appComponent.analyticsTracker(), appComponent.navigator());
        }
    }
}
