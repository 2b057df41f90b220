/*
 * Exercises the SQLDelight-backed stores on a database built from WildDatabase.Schema with the
 * Android SQLite driver under Robolectric. Each test writes through a store's update or upsert
 * methods and reads back through the first emission of its observe flow or a direct query. The
 * tests check ordering, what a resync keeps or drops, and how writes overwrite rows. The factory
 * helpers build complete rows that differ only in id, date and a few flags, so assertions compare
 * whole objects. The last test writes every store twice, counts each table's rows by raw SQL, and
 * checks that DatabaseClearer empties them all.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.MissionReaction as Reactions
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stores over the app's database file, through the Android SQLite driver. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    // As the app component builds it: the app's database file on the Android SQLite driver.
    private val db = WildDatabase(AndroidSqliteDriver(WildDatabase.Schema, RuntimeEnvironment.getApplication(), "wild.db"))
    private val io = Dispatchers.IO
    /**
     * The mission store gets two query sets because one update call writes both the missions and
     * the single upcoming mission.
     */
    private val missions = SqlMissionStore(db.missionQueries, db.upcomingMissionQueries, io)
    private val reactions = SqlMissionReactionStore(db.missionReactionQueries, io)
    private val cards = SqlUpdateCardStore(db.updateCardQueries, io)
    private val users = UserRepository(db.userQueries, io)
    private val subscriptions = SqlSubscriptionStore(db.subscriptionQueries, io)

    /**
     * Every field except the release date and badgeClaimed derives from the id or is fixed. A
     * mission rebuilt with the same arguments is therefore the expected value for what the store
     * returns.
     */
    private fun mission(id: String, released: String, badgeClaimed: Boolean = false) = Mission(
        id, "Name $id", "n-$id", "Title $id", Instant.parse(released), MissionCategory.Ocean, "bg.mp4",
        "video.mp4", "share", SubscriptionPlan.Hero, null, "report.jpg", "intro", "r1", "r2", "p1,p2",
        "thumb.jpg", "10k", "done", "ideal", "partner.jpg", "Partner", "Place", "text", "links", "",
        "#232CFF", badgeClaimed, "badge.png", "short", "card.jpg", "🐋", 1.5, -2.5, "#FFFFFF", null,
        "1y.jpg", Instant.parse("2025-01-01T00:00:00Z"), null,
    )

    /**
     * Only the id, date and the read and seen flags vary. isSeen lets a test build the expected
     * row after markAllSeen.
     */
    private fun card(id: String, date: String, isRead: Boolean = false, isSeen: Boolean = false) = UpdateCard(
        id, Instant.parse(date), UpdateCardType.NewMission, isRead, isSeen, "Title $id", "Body", "img.jpg",
        "m1", "new_mission", "label", "https://example.org", true, "Go", "Later", listOf("m1", "m2"), 2,
        "Report", Instant.parse("2024-02-01T00:00:00Z"), "author.jpg", "Ann", "Org",
    )

    /**
     * firstName may be null, so a user without a first name can be checked to round-trip.
     */
    private fun user(id: String, firstName: String?) = User(
        id, "$id@example.org", firstName, null, "a-$id", NameAttributionType.FirstNameOnly, true,
        Instant.parse("2024-03-01T10:00:00Z"), null, "REF-$id",
    )

    @Test
    fun missionsComeBackNewestFirstAndKeepTheirClaimedBadgeAcrossASync() = runBlocking {
        // Missions are inserted oldest first but read back as b (June) before a (January), so the
        // store orders by release date descending, not by insertion order.
        missions.update(listOf(mission("a", "2024-01-01T00:00:00Z"), mission("b", "2024-06-01T00:00:00Z")), UpcomingMission("u", "teaser.mp4"))
        assertEquals(listOf(mission("b", "2024-06-01T00:00:00Z"), mission("a", "2024-01-01T00:00:00Z")), missions.observeMissions().first())
        assertEquals(UpcomingMission("u", "teaser.mp4"), db.upcomingMissionQueries.upcomingMission().executeAsOne())
        // hasMission looks up the third constructor value, the n- prefixed one, not the id.
        assertTrue(missions.hasMission("n-a"))

        missions.markNewBadgeDismissed()
        // The second update replaces the whole set: a is missing from the list and is gone
        // afterwards. Passing null as the upcoming mission deletes the stored row rather than
        // keeping it.
        missions.update(listOf(mission("b", "2024-06-01T00:00:00Z"), mission("c", "2024-07-01T00:00:00Z", badgeClaimed = true)), null)
        val stored = missions.observeMissions().first()
        assertEquals(listOf("c", "b"), stored.map { it.id })
        // Newest first again: c (July) comes before b (June), and c keeps the true badgeClaimed it
        // was sent with.
        assertEquals(listOf(false, true), stored.map { it.badgeClaimed })
        assertFalse(missions.hasMission("n-a"))
        assertNull(db.upcomingMissionQueries.upcomingMission().executeAsOneOrNull())
    }

    @Test
    fun reactionsAreStoredPerMissionAndStaleEmojisDropped() = runBlocking {
        // whale has count 3 and a true flag; tree has count 1 and a false flag.
        val whale = Reactions.MovableReactionState("🐋", 3, true)
        val tree = Reactions.MovableReactionState("🌳", 1, false)
        // For mission a the reactions are sent as whale then tree but read back as tree then
        // whale. The expected list encodes the store's own order, not the insertion order.
        reactions.update(listOf(Reactions("a", persistentListOf(whale, tree)), Reactions("b", persistentListOf(tree))))
        assertEquals(
            listOf(Reactions("a", persistentListOf(tree, whale)), Reactions("b", persistentListOf(tree))),
            reactions.emojiReactions().first(),
        )
        // updateReactions replaces only a's set: tree, absent from the new list, is dropped, and b
        // is untouched. sortedBy missionId keeps the comparison independent of mission order.
        reactions.updateReactions(Reactions("a", persistentListOf(whale.copy(count = 4))))
        assertEquals(
            listOf(Reactions("a", persistentListOf(whale.copy(count = 4))), Reactions("b", persistentListOf(tree))),
            reactions.emojiReactions().first().sortedBy { it.missionId },
        )
    }

    @Test
    fun updateCardsComeBackNewestFirstAndStaySeenOnceSeen() = runBlocking {
        cards.update(listOf(card("1", "2024-01-01T00:00:00Z"), card("2", "2024-02-01T00:00:00Z")))
        assertEquals(listOf(card("2", "2024-02-01T00:00:00Z"), card("1", "2024-01-01T00:00:00Z")), cards.observeCards().first())

        // After markAllSeen, a resync with cards 2 and 3 removes card 1. Card 2 keeps isSeen true
        // although the incoming copy has false, and card 3 arrives unseen.
        cards.markAllSeen()
        cards.update(listOf(card("2", "2024-02-01T00:00:00Z"), card("3", "2024-03-01T00:00:00Z")))
        assertEquals(
            listOf(card("3", "2024-03-01T00:00:00Z"), card("2", "2024-02-01T00:00:00Z", isSeen = true)),
            cards.observeCards().first(),
        )
        cards.dismiss("3")
        assertEquals(listOf("2"), cards.observeCards().first().map { it.id })
    }

    @Test
    fun theUserIsWrittenReadAndReplacedByAnotherAccount() = runBlocking {
        // With an empty user table, isSignedIn is false.
        assertFalse(users.isSignedIn())
        users.update(user("u1", "Ann"))
        assertEquals(user("u1", "Ann"), users.observeAllUsers().first())
        // After two more updates, the last with another id, only u2 is observed, so a new
        // account's update replaces the earlier user.
        users.update(user("u1", "Anna"))
        users.update(user("u2", null))
        assertEquals(user("u2", null), users.observeAllUsers().first())
        assertTrue(users.isSignedIn())
    }

    @Test
    fun theSubscriptionIsWrittenReadAndUpdated() = runBlocking {
        // The price is 900 in minor units of EUR.
        val hero = Subscription("s1", SubscriptionPlan.Hero, SubscriptionStatus.Active, "EUR", 900, BillingPeriod.Monthly)
        subscriptions.update(hero)
        assertEquals(hero, subscriptions.getSubscriptions().first())
        assertTrue(subscriptions.runningSubscription().first())

        // Every field except the id changes. The read returns all new values, and Inactive no
        // longer counts as running.
        val ended = hero.copy(plan = SubscriptionPlan.Legend, status = SubscriptionStatus.Inactive, currency = "USD", priceInMinor = 9000, billingPeriod = BillingPeriod.Yearly)
        subscriptions.update(ended)
        assertEquals(ended, subscriptions.getSubscriptions().first())
        assertFalse(subscriptions.runningSubscription().first())
    }

    @Test
    fun aSyncedChecklistDropsTasksNoLongerSentButKeepsTheNotificationTask() = runBlocking {
        val checklist = SqlOnboardingChecklistStore(db.onboardingChecklistQueries, io)
        // EnableNotifications is upserted locally before any sync and reads back as done. The
        // second synced list drops ExploreMissions, but the notification task survives.
        checklist.upsert(OnboardingTaskId.EnableNotifications)
        checklist.update(listOf(OnboardingTask(OnboardingTaskId.Vote, false), OnboardingTask(OnboardingTaskId.ExploreMissions, true)))
        checklist.update(listOf(OnboardingTask(OnboardingTaskId.Vote, true)))
        assertEquals(
            setOf(OnboardingTask(OnboardingTaskId.EnableNotifications, true), OnboardingTask(OnboardingTaskId.Vote, true)),
            checklist.observeAll().first().toSet(),
        )
        assertTrue(checklist.hasCompleted(OnboardingTaskId.Vote))
        // ExploreMissions was done in the first sync but dropped by the second, so hasCompleted
        // reports false.
        assertFalse(checklist.hasCompleted(OnboardingTaskId.ExploreMissions))
    }

    @Test
    fun pushPreferencesFollowTheLastSyncedChannels() = runBlocking {
        val push = PushNotificationsStore(db.pushNotificationQueries, io)
        // Each updateChannels call replaces the stored preferences: the second write wins, and an
        // empty list leaves no row, so the channel reads null.
        push.updateChannels(listOf(NotificationPreference(CommunicationChannel.Push, NotificationPreferencesStatus.All)))
        push.updateChannels(listOf(NotificationPreference(CommunicationChannel.Push, NotificationPreferencesStatus.None)))
        assertEquals(NotificationPreferencesStatus.None, push.observeByChannel(CommunicationChannel.Push).first())
        push.updateChannels(emptyList())
        assertNull(push.observeByChannel(CommunicationChannel.Push).first())
    }

    /**
     * Counts each listed table with a raw SELECT count(*) through the driver behind userQueries.
     * Every query set comes from the same database, so they share one driver. The mapper reads
     * column 0 of the single result row.
     */
    private fun rowCounts(): Map<String, Long> = listOf(
        "communityStats", "communityVote", "defaultProfilePicture", "mission", "missionReaction",
        "notificationPreference", "onboardingTask", "subscription", "upcomingMission", "updateCard", "user",
    ).associateWith { table ->
        db.userQueries.sqlDriver.executeQuery(null, "SELECT count(*) FROM $table", { cursor ->
            cursor.next()
            // count(*) always yields exactly one non-null row, so the cursor advance and the !!
            // hold for any table, empty or not.
            app.cash.sqldelight.db.QueryResult.Value(cursor.getLong(0)!!)
        }, 0).value
    }

    @Test
    fun aNewSchemaTakesEveryUpsertTwiceAndTheClearerEmptiesEveryTable() = runBlocking {
        val stats = SqlCommunityStatsStore(db.communityStatsQueries, io)
        val votes = CommunityVoteStore(db.communityVoteQueries, io)
        val pictures = DefaultProfilePictureStore(db.profilePictureQueries, io)
        val checklist = SqlOnboardingChecklistStore(db.onboardingChecklistQueries, io)
        val push = PushNotificationsStore(db.pushNotificationQueries, io)
        // Two rounds write the same keys with changed values. Each table must end with the second
        // round's values in a single row, so every store upserts rather than appends. round is 0
        // and then 1, giving fox1.jpg, a done Vote task, and 1 as the last stats value.
        repeat(2) { round ->
            missions.update(listOf(mission("a", "2024-01-01T00:00:00Z")), UpcomingMission("u", "t$round.mp4"))
            reactions.update(listOf(Reactions("a", persistentListOf(Reactions.MovableReactionState("🐋", round, true)))))
            cards.update(listOf(card("1", "2024-01-01T00:00:00Z")))
            users.update(user("u1", "Ann$round"))
            subscriptions.update(Subscription("s1", SubscriptionPlan.Hero, SubscriptionStatus.Active, "EUR", round, BillingPeriod.Monthly))
            stats.update(CommunityStats(CommunityStatsState.Latest, 1, 2, 3, 4, 5, 6, 7, 8, 9, round))
            // refreshCurrentToLatest makes a Current row carry the Latest values. That is why the
            // read below is Current with round 1, and why communityStats counts two rows.
            stats.refreshCurrentToLatest()
            votes.updateVotes(listOf(CommunityVoteKey(CommunityVoteCategory.Oceans, CommunityVoteAnswerType.Important)))
            pictures.updateProfilePictures(listOf(DefaultProfilePicture("p1", "Fox", "fox$round.jpg")))
            checklist.update(listOf(OnboardingTask(OnboardingTaskId.Vote, round == 1)))
            push.updateChannels(listOf(NotificationPreference(CommunicationChannel.Push, NotificationPreferencesStatus.All)))
        }
        assertEquals(CommunityStats(CommunityStatsState.Current, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1), stats.observeCurrent().first())
        assertEquals(listOf(CommunityVoteKey(CommunityVoteCategory.Oceans, CommunityVoteAnswerType.Important)), votes.observeAll().first())
        assertEquals(listOf(DefaultProfilePicture("p1", "Fox", "fox1.jpg")), pictures.observeAll().first())
        assertEquals(listOf(OnboardingTask(OnboardingTaskId.Vote, true)), checklist.observeAll().first())
        assertEquals(NotificationPreferencesStatus.All, push.observeByChannel(CommunicationChannel.Push).first())
        // Latest and Current are one row each; every other table holds one row.
        assertEquals(rowCounts().mapValues { (table, _) -> if (table == "communityStats") 2L else 1L }, rowCounts())

        // DatabaseClearer receives every store, and every counted table must drop to zero rows. A
        // table left uncleared would make the map comparison fail.
        DatabaseClearer(stats, votes, pictures, reactions, missions, checklist, push, subscriptions, cards, users).clear()
        assertEquals(rowCounts().mapValues { 0L }, rowCounts())
    }
}
