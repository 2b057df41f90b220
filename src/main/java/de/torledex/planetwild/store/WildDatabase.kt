/*
 * Declares the database as a Transacter with one query holder per table group, and builds it
 * through the companion. invoke hands the driver and one adapter set per table to DatabaseImpl.
 * Schema exposes DatabaseImpl's schema to whoever sets up the driver.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import database.DatabaseImpl

/**
 * Groups the shared database with each query holder. Each property's type, not its name, decides
 * which queries it offers.
 */
interface WildDatabase : Transacter {
    val userQueries: UserQueries
    val missionReactionQueries: MissionReactionQueries
    val onboardingChecklistQueries: OnboardingChecklistQueries
    val upcomingMissionQueries: UpcomingMissionQueries
    val updateCardQueries: UpdateCardQueries
    val communityStatsQueries: CommunityStatsQueries
    val communityVoteQueries: CommunityVoteQueries
    val subscriptionQueries: SubscriptionQueries
    val profilePictureQueries: DefaultProfilePictureQueries
    val missionQueries: MissionQueries
    val pushNotificationQueries: NotificationPreferenceQueries

    /**
     * Through operator invoke, WildDatabase(driver) builds the implementation. The adapters are
     * passed in the order DatabaseImpl's constructor takes them. CommunityStats gets one enum
     * adapter and then ten IntColumnAdapter entries, and Subscription gets three enum adapters.
     */
    companion object {
        /**
         * This is a getter, so DatabaseImpl.Schema is read on each access rather than stored here.
         */
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = DatabaseImpl.Schema

        /** Enum columns are stored by name. */
        operator fun invoke(driver: AndroidSqliteDriver): WildDatabase = DatabaseImpl(
            driver,
            CommunityStats.Adapter(EnumColumnAdapter(), IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter,
                IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            CommunityVoteKey.CommunityVoteAdapters(EnumColumnAdapter(), EnumColumnAdapter()),
            Mission.Adapter(EnumColumnAdapter(), EnumColumnAdapter()),
            MissionReaction,
            NotificationPreference.Adapter(EnumColumnAdapter(), EnumColumnAdapter()),
            OnboardingTask.Adapter(EnumColumnAdapter()),
            Subscription.SubscriptionAdapters(EnumColumnAdapter(), EnumColumnAdapter(), EnumColumnAdapter()),
            UpdateCard.Adapter(EnumColumnAdapter()),
            User.Adapter(EnumColumnAdapter()),
        )
    }
}

