/*
 * Builds one of two objects from the AppComponent: kind 0 a ChangeNamePresenter, and any other
 * kind a SyncManager. The SyncManager receives eight syncers, each pairing the component's API
 * with the store it fills, plus the app coroutine scope.
 */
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
                return new ChangeNamePresenter(appComponent.userService(), appComponent.userRepository(), appComponent.navigator());
            default:
                appComponent = this.container;
                // Each call creates new syncer instances, while the stores and API are whatever
                // the component returns. MissionSyncer writes both missions and mission reactions.
                // UpdateFeedSyncer writes update cards and the onboarding checklist. The
                // constructor is positional, so the syncers must stay in this order to match
                // SyncManager's parameters. The coroutine scope goes last.
                return new SyncManager(new CommunityStatsSyncer(appComponent.wildApi(), appComponent.communityStatsStore()), new CommunityVoteSyncer(appComponent.wildApi(), appComponent.communityVoteStore()), new DefaultProfilePictureSyncer(appComponent.wildApi(), appComponent.profilePictureStore()), new MissionSyncer(appComponent.wildApi(), appComponent.missionStore(), appComponent.missionReactionStore()), new NotificationPreferencesSyncer(appComponent.wildApi(), appComponent.pushNotificationsStore()), new SubscriptionSyncer(appComponent.wildApi(), appComponent.subscriptionStore()), new UpdateFeedSyncer(appComponent.wildApi(), appComponent.updateCardStore(), appComponent.onboardingChecklistStore()), new UserSyncer(appComponent.wildApi(), appComponent.userRepository()), appComponent.appCoroutineScope());
        }
    }
}
