package de.torledex.planetwild.android.di;

import de.torledex.planetwild.emoji.EmojiReactionService;
import de.torledex.planetwild.payment.SubscriptionChoicePresenter;
import de.torledex.planetwild.updates.UpdateFeedService;
import de.torledex.planetwild.updates.UpdatesPresenter;

/**
 * Factory chosen by kind. Kind 0 builds an UpdatesPresenter, and every other value, negatives
 * included, builds a SubscriptionChoicePresenter.
 */
public final class UpdatesSubscriptionProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public UpdatesSubscriptionProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    /**
     * Each call constructs new objects, so callers that need one shared presenter must keep the
     * returned instance.
     */
    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = this.container;
                // UpdateFeedService and EmojiReactionService are created inline here rather than
                // requested from the container, so each UpdatesPresenter gets its own pair of
                // them.
                return new UpdatesPresenter(new UpdateFeedService(appComponent.provideUpdateCardStore(), appComponent.provideOnboardingChecklistService(), appComponent.provideMissionStore(), appComponent.provideWildApi(), appComponent.providePermissionChecker(), appComponent.provideEventStore(), appComponent.provideAppCoroutineScope()), appComponent.providePaymentService(), appComponent.provideSubscriptionStore(), appComponent.provideEmojiLibrary(), new EmojiReactionService(appComponent.provideWildApi(), appComponent.provideMissionReactionStore(), appComponent.provideAppCoroutineScope()), appComponent.provideMissionReactionStore(), appComponent.provideEventStore(), appComponent.provideOnboardingChecklistService(), appComponent.provideMainActivityForegroundFlow(), appComponent.provideSyncManager(), appComponent.provideNavigationHelper(), appComponent.navigator(), appComponent.provideAnalyticsTracker());
            default:
                appComponent = this.container;
                return new SubscriptionChoicePresenter(appComponent.provideAnalyticsTracker(), appComponent.navigator());
        }
    }
}
