package de.torledex.planetwild.android.di;

import de.torledex.planetwild.settings.ChangeNamePresenter;
import de.torledex.planetwild.sync.CommunityStatsSyncer;
import de.torledex.planetwild.sync.CommunityVoteSyncer;
import de.torledex.planetwild.sync.DefaultProfilePictureSyncer;
import de.torledex.planetwild.sync.MissionSyncer;
import de.torledex.planetwild.sync.NotificationPreferencesSyncer;
import de.torledex.planetwild.sync.SubscriptionSyncer;
import de.torledex.planetwild.sync.SyncManager;
import de.torledex.planetwild.sync.UpdateFeedSyncer;
import de.torledex.planetwild.sync.UserSyncer;

/**
 * Kind 0 builds a ChangeNamePresenter. Every other kind builds a SyncManager.
 */
public final class SyncManagerProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public SyncManagerProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = this.container;
                return new ChangeNamePresenter(appComponent.provideUserSyncCoordinator(), appComponent.provideEventStore(), appComponent.navigator());
            default:
                appComponent = this.container;
                // Each of the eight syncers pairs the wild API with the store or stores it is
                // given, and the coroutine scope is passed last. Every call creates a fresh
                // SyncManager with a fresh set of syncers, so holding one manager means keeping
                // the returned instance.
                return new SyncManager(new CommunityStatsSyncer(appComponent.provideWildApi(), appComponent.provideCardStore()), new CommunityVoteSyncer(appComponent.provideWildApi(), appComponent.provideReactionStore()), new DefaultProfilePictureSyncer(appComponent.provideWildApi(), appComponent.provideNotificationStore()), new MissionSyncer(appComponent.provideWildApi(), appComponent.provideMissionStore(), appComponent.provideMissionReactionStore()), new NotificationPreferencesSyncer(appComponent.provideWildApi(), appComponent.provideContentStore()), new SubscriptionSyncer(appComponent.provideWildApi(), appComponent.provideSubscriptionStore()), new UpdateFeedSyncer(appComponent.provideWildApi(), appComponent.provideUpdateCardStore(), appComponent.provideOnboardingChecklistStore()), new UserSyncer(appComponent.provideWildApi(), appComponent.provideEventStore()), appComponent.provideAppCoroutineScope());
        }
    }
}
