/*
 * Defines the SQLDelight database for the app's local SQLite store. The nested schema object
 * builds every table directly at version 30 for a new file, and it upgrades older files through
 * numbered migration blocks. The migrate method splits those blocks around any AfterVersion
 * callbacks, so each callback sees the schema exactly as it stood at its version. The class then
 * builds a query object for each table created here, all on the driver given to the constructor,
 * and passes the column adapters to the query classes that take one.
 */
package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.store.CommunityStats
import de.torledex.planetwild.store.CommunityStatsQueries
import de.torledex.planetwild.store.CommunityVoteKey
import de.torledex.planetwild.store.CommunityVoteQueries
import de.torledex.planetwild.store.DefaultProfilePictureQueries
import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.MissionQueries
import de.torledex.planetwild.store.MissionReaction
import de.torledex.planetwild.store.MissionReactionQueries
import de.torledex.planetwild.store.NotificationPreference
import de.torledex.planetwild.store.NotificationPreferenceQueries
import de.torledex.planetwild.store.OnboardingChecklistQueries
import de.torledex.planetwild.store.OnboardingTask
import de.torledex.planetwild.store.Subscription
import de.torledex.planetwild.store.SubscriptionQueries
import de.torledex.planetwild.store.UpcomingMissionQueries
import de.torledex.planetwild.store.UpdateCard
import de.torledex.planetwild.store.UpdateCardQueries
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UserQueries
import de.torledex.planetwild.store.WildDatabase

/**
 * Extends TransacterImpl over the same driver, so transactions and every query object below share
 * one driver. Each adapter argument is passed on unchanged to exactly one queries constructor.
 */
internal class DatabaseImpl(
  driver: AndroidSqliteDriver,
  CommunityStatsAdapter: CommunityStats.Adapter,
  CommunityVoteAdapter: CommunityVoteKey.CommunityVoteAdapters,
  MissionAdapter: Mission.Adapter,
  MissionReactionAdapter: MissionReaction.Companion,
  NotificationPreferenceAdapter: NotificationPreference.Adapter,
  OnboardingTaskAdapter: OnboardingTask.Adapter,
  SubscriptionAdapter: Subscription.SubscriptionAdapters,
  UpdateCardAdapter: UpdateCard.Adapter,
  userAdapter: User.Adapter,
): TransacterImpl(driver),
  WildDatabase {
  /**
   * A new file gets its tables from create, and an older file gets them from migrate. A column
   * added in a new block must also appear in create, and version must then rise by one, or the two
   * paths end with different tables.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // One more than the last migration block below.
    override val version: Long
      get() = 30

    /**
     * Builds the current layout in one pass instead of replaying the migration blocks. Every
     * statement here and below passes null as the statement identifier and 0 bound parameters,
     * because the SQL is fixed text with no placeholders.
     */
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Keyed by state, so there is one row per state value. None of the ten counters has a
      // default, so an insert must supply all of them.
      driver.execute(
        null,
        """
          |CREATE TABLE communityStats (
          |  state TEXT NOT NULL PRIMARY KEY,
          |  missionSupporters INTEGER NOT NULL,
          |  starterSupporters INTEGER NOT NULL,
          |  heroSupporters INTEGER NOT NULL,
          |  legendSupporters INTEGER NOT NULL,
          |  missionsLaunched INTEGER NOT NULL,
          |  fundingProvided INTEGER NOT NULL,
          |  totalMembers INTEGER NOT NULL,
          |  youtubeSubscribers INTEGER NOT NULL,
          |  instagramFollowers INTEGER NOT NULL,
          |  discordMembers INTEGER NOT NULL
          |)
        """.trimMargin(),
        0,
      )
      // Holds one answer per category, and the answer may be NULL. Same shape as block 6 creates.
      driver.execute(
        null,
        """
          |CREATE TABLE communityVote (
          |  category TEXT PRIMARY KEY NOT NULL,
          |  answer TEXT
          |)
        """.trimMargin(),
        0,
      )
      // Same shape as block 10 creates: one title and url per id.
      driver.execute(
        null,
        """
          |CREATE TABLE defaultProfilePicture (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  title TEXT NOT NULL,
          |  url TEXT NOT NULL
          |)
        """.trimMargin(),
        0,
      )
      // Matches the block 15 rebuild plus the columns from blocks 17, 21, 23 and 28. number is
      // UNIQUE, so two missions cannot share one. The two oneYearUpdate URL columns are nullable
      // with an empty-string default, while oneYearUpdateReleaseDate and the square thumbnail have
      // no default, so rows written before block 28 hold NULL there.
      driver.execute(
        null,
        """
          |CREATE TABLE mission (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  number TEXT NOT NULL UNIQUE,
          |  title TEXT NOT NULL,
          |  releaseDate TEXT NOT NULL,
          |  category TEXT NOT NULL,
          |  backgroundVideoUrl TEXT NOT NULL,
          |  videoUrl TEXT NOT NULL,
          |  shareText TEXT NOT NULL,
          |  attributionPlan TEXT,
          |  backgroundImageUrl TEXT DEFAULT NULL,
          |  reportImageUrl TEXT NOT NULL DEFAULT "",
          |  introduction TEXT NOT NULL DEFAULT "",
          |  reportText1 TEXT NOT NULL DEFAULT "",
          |  reportText2 TEXT NOT NULL DEFAULT "",
          |  reportPhotoUrls TEXT NOT NULL DEFAULT "",
          |  videoThumbnailUrl TEXT NOT NULL DEFAULT "",
          |  moneyInvested TEXT NOT NULL DEFAULT "",
          |  achievedOutcomes TEXT NOT NULL DEFAULT "",
          |  idealOutcomes TEXT NOT NULL DEFAULT "",
          |  partnerPhotoUrl TEXT NOT NULL DEFAULT "",
          |  partnerName TEXT NOT NULL DEFAULT "",
          |  partnerLocation TEXT NOT NULL DEFAULT "",
          |  partnerText TEXT NOT NULL DEFAULT "",
          |  links TEXT NOT NULL DEFAULT "",
          |  shareStickerUrl TEXT NOT NULL DEFAULT "", -- Deprecated
          |  colorHex TEXT NOT NULL DEFAULT "#232CFF", -- Blue
          |  badgeClaimed INTEGER NOT NULL DEFAULT 1,
          |  attributionBadgeUrl TEXT DEFAULT NULL,
          |  shortDescription TEXT NOT NULL DEFAULT "",
          |  cardImageUrl TEXT NOT NULL DEFAULT "",
          |  emoji TEXT NOT NULL DEFAULT "",
          |  lat REAL NOT NULL DEFAULT 0.0,
          |  lng REAL NOT NULL DEFAULT 0.0,
          |  textColorHex TEXT NOT NULL DEFAULT "#FFFFFF", -- Full White
          |  oneYearUpdateVideoUrl TEXT DEFAULT "",
          |  oneYearUpdateThumbnailUrl TEXT DEFAULT "",
          |  oneYearUpdateReleaseDate TEXT,
          |  oneYearUpdateSquareThumbnailUrl TEXT
          |)
        """.trimMargin(),
        0,
      )
      // Holds one row per mission and emoji pair, with a separate AUTOINCREMENT id. Inserting a
      // pair that already exists fails the UNIQUE constraint unless the statement names a conflict
      // clause.
      driver.execute(
        null,
        """
          |CREATE TABLE missionReaction (
          |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  missionId TEXT NOT NULL,
          |  emoji TEXT NOT NULL,
          |  count INTEGER NOT NULL,
          |  reacted INTEGER NOT NULL,
          |
          |  UNIQUE (missionId, emoji)
          |)
        """.trimMargin(),
        0,
      )
      // Stores one status per channel, keyed by channel.
      driver.execute(
        null,
        """
          |CREATE TABLE notificationPreference (
          |  channel TEXT NOT NULL PRIMARY KEY,
          |  status TEXT NOT NULL
          |)
        """.trimMargin(),
        0,
      )
      // Stores one checked value per task id. Blocks 24 and 25 edit the ExploreDiscord row of this
      // table on upgrade.
      driver.execute(
        null,
        """
          |CREATE TABLE onboardingTask (
          |  id TEXT PRIMARY KEY NOT NULL,
          |  checked INTEGER NOT NULL
          |)
        """.trimMargin(),
        0,
      )
      // The currency, priceInMinor and billingPeriod defaults equal those added in block 16. A row
      // written before block 16 therefore reads as "EUR", 0 and "Monthly".
      driver.execute(
        null,
        """
          |CREATE TABLE subscription (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  plan TEXT NOT NULL,
          |  status TEXT NOT NULL,
          |  currency TEXT NOT NULL DEFAULT "EUR",
          |  priceInMinor INTEGER NOT NULL DEFAULT 0,
          |  billingPeriod TEXT NOT NULL DEFAULT "Monthly"
          |)
        """.trimMargin(),
        0,
      )
      // Stores one teaser video URL per upcoming mission id.
      driver.execute(
        null,
        """
          |CREATE TABLE upcomingMission (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  teaserVideoUrl TEXT NOT NULL
          |)
        """.trimMargin(),
        0,
      )
      // Every column after missionId has a default, because blocks 19 to 29 add them to existing
      // rows. missionUpdateReportDate defaults to the epoch timestamp rather than an empty string,
      // so older rows still hold a date-shaped value.
      driver.execute(
        null,
        """
          |CREATE TABLE updateCard (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  displayDate TEXT NOT NULL,
          |  type TEXT NOT NULL,
          |  isRead INTEGER NOT NULL,
          |  isSeen INTEGER NOT NULL,
          |  title TEXT NOT NULL,
          |  body TEXT NOT NULL,
          |  imageUrl TEXT NOT NULL,
          |  missionId TEXT NOT NULL,
          |  analyticsType TEXT NOT NULL DEFAULT "",
          |  imageAccessibilityLabel TEXT NOT NULL DEFAULT "",
          |  linkUrl TEXT NOT NULL DEFAULT "",
          |  hasPassiveConfetti INTEGER NOT NULL DEFAULT 0,
          |  actionText TEXT NOT NULL DEFAULT "",
          |  dismissText TEXT NOT NULL DEFAULT "",
          |  attributedMissions TEXT NOT NULL DEFAULT "",
          |  numberOfMissions INTEGER NOT NULL DEFAULT 0,
          |  missionUpdateReportTitle TEXT NOT NULL DEFAULT "",
          |  missionUpdateReportDate TEXT NOT NULL DEFAULT "1970-01-01T00:00:00Z",
          |  authorPhotoUrl TEXT NOT NULL DEFAULT "",
          |  authorName TEXT NOT NULL DEFAULT "",
          |  authorOrganization TEXT NOT NULL DEFAULT ""
          |)
        """.trimMargin(),
        0,
      )
      // firstName, lastName, attributionType and profilePictureUrl may be NULL. joinedAt defaults
      // to a fixed timestamp, which is also what every user row got when block 10 ran.
      driver.execute(
        null,
        """
          |CREATE TABLE user (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  email TEXT NOT NULL,
          |  firstName TEXT,
          |  lastName TEXT,
          |  analyticsId TEXT NOT NULL,
          |  attributionType TEXT DEFAULT NULL,
          |  hasSourceAttribution INTEGER NOT NULL DEFAULT 0,
          |  joinedAt TEXT NOT NULL DEFAULT "2023-04-05T12:00:00Z",
          |  profilePictureUrl TEXT DEFAULT NULL,
          |  referralCode TEXT NOT NULL DEFAULT ""
          |)
        """.trimMargin(),
        0,
      )
      // Returns a ready synchronous result; nothing is left to await.
      return QueryResult.Unit
    }

    // Each block upgrades the schema from version N to N + 1.
    private fun applyMigrations(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ) {
      // Block N runs only when the range from oldVersion up to, but not including, newVersion
      // contains N. For example, oldVersion 5 and newVersion 8 run blocks 5, 6 and 7 in order.
      // Block 1 creates plan, which block 21 drops again, and subscription, which gains its last
      // three columns in block 16.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
        |CREATE TABLE plan (
        |  subscriptionPlan TEXT NOT NULL PRIMARY KEY,
        |  country TEXT NOT NULL,
        |  currency TEXT NOT NULL,
        |  monthlyPriceId TEXT NOT NULL,
        |  monthlyPriceInMinor INTEGER NOT NULL,
        |  yearlyPriceId TEXT NOT NULL,
        |  yearlyPriceInMinor INTEGER NOT NULL
        |)""".trimMargin(), 0)

        // Only id, plan and status exist at this stage; block 16 adds currency, priceInMinor and
        // billingPeriod.
        driver.execute(null, """
        |CREATE TABLE subscription (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  plan TEXT NOT NULL,
        |  status TEXT NOT NULL
        |)""".trimMargin(), 0)
      }

      // Existing plan rows get position 0.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """
        |ALTER TABLE plan ADD COLUMN position INTEGER NOT NULL DEFAULT 0
        """.trimMargin(), 0)
      }

      // The first mission table. number is not yet UNIQUE, and attributionBadgeImageUrl is left
      // out of the block 15 rebuild, so its values do not survive that block.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, """
        |CREATE TABLE mission (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL,
        |  number TEXT NOT NULL,
        |  title TEXT NOT NULL,
        |  releaseDate TEXT NOT NULL,
        |  category TEXT NOT NULL,
        |  backgroundVideoUrl TEXT NOT NULL,
        |  videoUrl TEXT NOT NULL,
        |  shareText TEXT NOT NULL,
        |  attributionPlan TEXT,
        |  attributionBadgeImageUrl TEXT
        |)
        """.trimMargin(), 0)
      }

      // Both columns are nullable, so existing mission and user rows get NULL.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN backgroundImageUrl TEXT DEFAULT NULL
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE user ADD COLUMN attributionType TEXT DEFAULT NULL
        """.trimMargin(), 0)
      }

      // Keyed by the pair (id, source), so one id may appear once for each source. Block 25 drops
      // this table. Existing users get hasSourceAttribution 0.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, """
        |CREATE TABLE sourceAttributionChannel (
        |  id TEXT NOT NULL,
        |  source TEXT NOT NULL,
        |  displayName TEXT NOT NULL,
        |  position INTEGER NOT NULL,
        |  PRIMARY KEY (id, source)
        |)
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE user ADD COLUMN hasSourceAttribution INTEGER NOT NULL DEFAULT 0
        """.trimMargin(), 0)
      }

      // Same shape as create builds for communityVote.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, """
        |CREATE TABLE communityVote (
        |  category TEXT PRIMARY KEY NOT NULL,
        |  answer TEXT
        |)
        """.trimMargin(), 0)
      }

      // summary lives only until block 15, which copies it into introduction. The other five
      // columns are kept by the rebuild.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN reportImageUrl TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN summary TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN videoThumbnailUrl TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN moneyInvested TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN achievedOutcomes TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN idealOutcomes TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
      }

      // Kept and copied by block 15 even though create marks it deprecated.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN shareStickerUrl TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
      }

      // Existing missions get the default colorHex. notificationPreference has the same shape as
      // in create.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, """
        |CREATE TABLE notificationPreference (
        |  channel TEXT NOT NULL PRIMARY KEY,
        |  status TEXT NOT NULL
        |)
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN colorHex TEXT NOT NULL DEFAULT "#232CFF"
        """.trimMargin(), 0)
      }

      // attributionProfileBadgeImageUrl is left out of the block 15 rebuild, so its values are
      // lost there. Existing users get the fixed joinedAt and a NULL profilePictureUrl.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, """
        |CREATE TABLE defaultProfilePicture (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  title TEXT NOT NULL,
        |  url TEXT NOT NULL
        |)
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE user ADD COLUMN joinedAt TEXT NOT NULL DEFAULT "2023-04-05T12:00:00Z"
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE user ADD COLUMN profilePictureUrl TEXT DEFAULT NULL
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN attributionProfileBadgeImageUrl TEXT DEFAULT NULL
        """.trimMargin(), 0)
      }

      // Existing mission rows get badgeClaimed 1.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN badgeClaimed INTEGER NOT NULL DEFAULT 1
        """.trimMargin(), 0)
      }

      // Same shape as create builds for missionReaction, including the UNIQUE pair.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, """
        |CREATE TABLE missionReaction (
        |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |  missionId TEXT NOT NULL,
        |  emoji TEXT NOT NULL,
        |  count INTEGER NOT NULL,
        |  reacted INTEGER NOT NULL,
        |
        |  UNIQUE (missionId, emoji)
        |)
        """.trimMargin(), 0)
      }

      // Nullable, so existing missions get NULL. The block 15 rebuild copies it across.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN attributionBadgeUrl TEXT DEFAULT NULL
        """.trimMargin(), 0)
      }

      // Existing users get an empty referralCode. communityStats has the same shape as in create.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, """
        |ALTER TABLE user ADD COLUMN referralCode TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |CREATE TABLE communityStats (
        |  state TEXT NOT NULL PRIMARY KEY,
        |  missionSupporters INTEGER NOT NULL,
        |  starterSupporters INTEGER NOT NULL,
        |  heroSupporters INTEGER NOT NULL,
        |  legendSupporters INTEGER NOT NULL,
        |  missionsLaunched INTEGER NOT NULL,
        |  fundingProvided INTEGER NOT NULL,
        |  totalMembers INTEGER NOT NULL,
        |  youtubeSubscribers INTEGER NOT NULL,
        |  instagramFollowers INTEGER NOT NULL,
        |  discordMembers INTEGER NOT NULL
        |)
        """.trimMargin(), 0)
      }

      // SQLite's ALTER TABLE cannot add a UNIQUE constraint to an existing column, so the table is
      // renamed, recreated and refilled. Renaming first frees the name mission for the new table.
      if (oldVersion <= 15 && newVersion > 15) {
        // Rebuild the mission table, copying the old rows over
        driver.execute(null, """
        |ALTER TABLE mission RENAME TO mission_old
        """.trimMargin(), 0)
        // Adds UNIQUE on number and the introduction, reportText, reportPhotoUrls, partner and
        // links columns. It leaves out summary, attributionBadgeImageUrl and
        // attributionProfileBadgeImageUrl.
        driver.execute(null, """
        |CREATE TABLE mission (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL,
        |  number TEXT NOT NULL UNIQUE,
        |  title TEXT NOT NULL,
        |  releaseDate TEXT NOT NULL,
        |  category TEXT NOT NULL,
        |  backgroundVideoUrl TEXT NOT NULL,
        |  videoUrl TEXT NOT NULL,
        |  shareText TEXT NOT NULL,
        |  attributionPlan TEXT,
        |  backgroundImageUrl TEXT DEFAULT NULL,
        |  reportImageUrl TEXT NOT NULL DEFAULT "",
        |  introduction TEXT NOT NULL DEFAULT "",
        |  reportText1 TEXT NOT NULL DEFAULT "",
        |  reportText2 TEXT NOT NULL DEFAULT "",
        |  reportPhotoUrls TEXT NOT NULL DEFAULT "",
        |  videoThumbnailUrl TEXT NOT NULL DEFAULT "",
        |  moneyInvested TEXT NOT NULL DEFAULT "",
        |  achievedOutcomes TEXT NOT NULL DEFAULT "",
        |  idealOutcomes TEXT NOT NULL DEFAULT "",
        |  partnerPhotoUrl TEXT NOT NULL DEFAULT "",
        |  partnerName TEXT NOT NULL DEFAULT "",
        |  partnerLocation TEXT NOT NULL DEFAULT "",
        |  partnerText TEXT NOT NULL DEFAULT "",
        |  links TEXT NOT NULL DEFAULT "",
        |  shareStickerUrl TEXT NOT NULL DEFAULT "",
        |  colorHex TEXT NOT NULL DEFAULT "#232CFF", -- Blue
        |  badgeClaimed INTEGER NOT NULL DEFAULT 1,
        |  attributionBadgeUrl TEXT DEFAULT NULL
        |)
        """.trimMargin(), 0)
        // Values are matched by position, so the SELECT list must line up one for one with the
        // INSERT column list. summary lands in introduction, and every new column gets an empty
        // string. Two old rows with the same number make this INSERT fail on the new UNIQUE
        // constraint.
        driver.execute(null, """
        |INSERT INTO mission (
        |  id,
        |  name,
        |  number,
        |  title,
        |  releaseDate,
        |  category,
        |  backgroundVideoUrl,
        |  videoUrl,
        |  shareText,
        |  attributionPlan,
        |  backgroundImageUrl,
        |  reportImageUrl,
        |  introduction,
        |  reportText1,
        |  reportText2,
        |  reportPhotoUrls,
        |  videoThumbnailUrl,
        |  moneyInvested,
        |  achievedOutcomes,
        |  idealOutcomes,
        |  partnerPhotoUrl,
        |  partnerName,
        |  partnerLocation,
        |  partnerText,
        |  links,
        |  shareStickerUrl,
        |  colorHex,
        |  badgeClaimed,
        |  attributionBadgeUrl
        |)
        |SELECT
        |  id,
        |  name,
        |  number,
        |  title,
        |  releaseDate,
        |  category,
        |  backgroundVideoUrl,
        |  videoUrl,
        |  shareText,
        |  attributionPlan,
        |  backgroundImageUrl,
        |  reportImageUrl,
        |  summary,
        |  "", -- reportText1
        |  "", -- reportText2
        |  "", -- reportPhotoUrls
        |  videoThumbnailUrl,
        |  moneyInvested,
        |  achievedOutcomes,
        |  idealOutcomes,
        |  "", -- partnerPhotoUrl
        |  "", -- partnerName
        |  "", -- partnerLocation
        |  "", -- partnerText
        |  "", -- links
        |  shareStickerUrl,
        |  colorHex,
        |  badgeClaimed,
        |  attributionBadgeUrl
        |FROM mission_old
        """.trimMargin(), 0)
        // Runs only after the copy, so the old rows have been read before the table goes.
        driver.execute(null, """
        |DROP TABLE mission_old
        """.trimMargin(), 0)
      }

      // Existing subscription rows get "EUR", 0 and "Monthly", the same defaults create declares.
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null, """
        |ALTER TABLE subscription ADD COLUMN currency TEXT NOT NULL DEFAULT "EUR"
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE subscription ADD COLUMN priceInMinor INTEGER NOT NULL DEFAULT 0
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE subscription ADD COLUMN billingPeriod TEXT NOT NULL DEFAULT "Monthly"
        """.trimMargin(), 0)
      }

      // Existing missions get empty strings and coordinates of 0.0 for lat and lng.
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN shortDescription TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN cardImageUrl TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN emoji TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN lat REAL NOT NULL DEFAULT 0.0
        """.trimMargin(), 0)

        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN lng REAL NOT NULL DEFAULT 0.0
        """.trimMargin(), 0)
      }

      // The base updateCard table. Blocks 19, 21, 24, 26, 27 and 29 add the remaining columns in
      // create's order.
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null, """
        |CREATE TABLE updateCard (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  displayDate TEXT NOT NULL,
        |  type TEXT NOT NULL,
        |  isRead INTEGER NOT NULL,
        |  isSeen INTEGER NOT NULL,
        |  title TEXT NOT NULL,
        |  body TEXT NOT NULL,
        |  imageUrl TEXT NOT NULL,
        |  missionId TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      }

      // All four columns are NOT NULL with defaults, which ALTER TABLE ADD COLUMN requires for
      // existing rows.
      if (oldVersion <= 19 && newVersion > 19) {
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN analyticsType TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN imageAccessibilityLabel TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN linkUrl TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN hasPassiveConfetti INTEGER NOT NULL DEFAULT 0
        """.trimMargin(), 0)
      }

      // Same shape as create builds for upcomingMission.
      if (oldVersion <= 20 && newVersion > 20) {
        driver.execute(null, """
        |CREATE TABLE upcomingMission (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  teaserVideoUrl TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      }

      // Plain DROP TABLE without IF EXISTS requires each table to exist when this block runs, or
      // the statement throws. plan comes from block 1. The block also adds two updateCard texts
      // and the mission textColorHex.
      if (oldVersion <= 21 && newVersion > 21) {
        driver.execute(null, """
        |DROP TABLE feedArticle
        """.trimMargin(), 0)
        driver.execute(null, """
        |DROP TABLE feedVideo
        """.trimMargin(), 0)
        driver.execute(null, """
        |DROP TABLE plan
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN actionText TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN dismissText TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN textColorHex TEXT NOT NULL DEFAULT "#FFFFFF"
        """.trimMargin(), 0)
      }

      // Same shape as create builds for onboardingTask.
      if (oldVersion <= 22 && newVersion > 22) {
        driver.execute(null, """
        |CREATE TABLE onboardingTask (
        |  id TEXT PRIMARY KEY NOT NULL,
        |  checked INTEGER NOT NULL
        |)
        """.trimMargin(), 0)
      }
      // Unlike most mission text columns, these two are nullable but default to an empty string.
      if (oldVersion <= 23 && newVersion > 23) {
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN oneYearUpdateVideoUrl TEXT DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE mission ADD COLUMN oneYearUpdateThumbnailUrl TEXT DEFAULT ""
        """.trimMargin(), 0)
      }
      // Existing update cards get an empty attributedMissions and a numberOfMissions of 0.
      if (oldVersion <= 24 && newVersion > 24) {
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN attributedMissions TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN numberOfMissions INTEGER NOT NULL DEFAULT 0
        """.trimMargin(), 0)
        // SQLite reads the double-quoted value as a string only because no column has that name. A
        // column named like this would turn the filter into a column comparison.
        driver.execute(null, """
        |DELETE FROM onboardingTask WHERE id = "ExploreDiscord"
        """.trimMargin(), 0)
      }
      // Drops the table that block 5 created.
      if (oldVersion <= 25 && newVersion > 25) {
        driver.execute(null, """
        |DROP TABLE sourceAttributionChannel
        """.trimMargin(), 0)
        // Re-adds the task unchecked. OR IGNORE skips the insert when the id already exists, so an
        // existing row keeps its checked value. Starting at 24, block 24 deletes the row and this
        // inserts it with 0. Starting at 25, the row is only added when missing.
        driver.execute(null, """
        |INSERT OR IGNORE INTO onboardingTask(id, checked) VALUES("ExploreDiscord", 0)
        """.trimMargin(), 0)
      }
      // Existing update cards get an empty title.
      if (oldVersion <= 26 && newVersion > 26) {
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN missionUpdateReportTitle TEXT NOT NULL DEFAULT ""
        """.trimMargin(), 0)
      }
      // Existing update cards get the epoch date, as create declares.
      if (oldVersion <= 27 && newVersion > 27) {
        driver.execute(null, """
        |ALTER TABLE updateCard ADD COLUMN missionUpdateReportDate TEXT NOT NULL DEFAULT "1970-01-01T00:00:00Z"
        """.trimMargin(), 0)
      }
      // Neither column has a default, so existing missions hold NULL in both.
      if (oldVersion <= 28 && newVersion > 28) {
        driver.execute(null, """
          |ALTER TABLE mission ADD COLUMN oneYearUpdateReleaseDate TEXT
          """.trimMargin(), 0)
        driver.execute(null, """
          |ALTER TABLE mission ADD COLUMN oneYearUpdateSquareThumbnailUrl TEXT
          """.trimMargin(), 0)
      }
      // The last block; version returns 30, which is 29 + 1.
      if (oldVersion <= 29 && newVersion > 29) {
        driver.execute(null, """
          |ALTER TABLE updateCard ADD COLUMN authorPhotoUrl TEXT NOT NULL DEFAULT ""
          """.trimMargin(), 0)
        driver.execute(null, """
          |ALTER TABLE updateCard ADD COLUMN authorName TEXT NOT NULL DEFAULT ""
          """.trimMargin(), 0)
        driver.execute(null, """
          |ALTER TABLE updateCard ADD COLUMN authorOrganization TEXT NOT NULL DEFAULT ""
          """.trimMargin(), 0)
      }
    }

    // Migrates up to each callback's version, runs the callback, then continues to newVersion.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Holds the version the schema has reached so far, starting at oldVersion.
      var lastVersion = oldVersion
      // Keeps only callbacks whose afterVersion lies from oldVersion up to, but not including,
      // newVersion, and runs them in ascending order. For example, oldVersion 20, newVersion 30
      // and a callback at 24 run blocks 20 to 24, then the callback, then blocks 25 to 29.
      callbacks.filter {
        oldVersion <= it.afterVersion && it.afterVersion < newVersion
      }.sortedBy { it.afterVersion }.forEach { callback ->
        applyMigrations(driver, lastVersion, callback.afterVersion + 1)
        // The callback sees the schema just after block afterVersion, that is, at version
        // afterVersion + 1.
        callback.block(driver)
        // With two callbacks at the same afterVersion, the second applyMigrations call gets equal
        // old and new versions and runs no block, so only that callback runs.
        lastVersion = callback.afterVersion + 1
      }
      // Finishes the remaining blocks. This is skipped when the last callback already reached
      // newVersion; with no callbacks, it runs every block from oldVersion.
      if (lastVersion < newVersion) applyMigrations(driver, lastVersion, newVersion)
      return QueryResult.Unit
    }
  }

  /**
   * Each query object is created once, at construction, on the shared driver, with its table's
   * adapter where one is given.
   */
  override val updateCardQueries: UpdateCardQueries = UpdateCardQueries(driver, UpdateCardAdapter)

  override val communityStatsQueries: CommunityStatsQueries = CommunityStatsQueries(driver, CommunityStatsAdapter)

  override val missionQueries: MissionQueries = MissionQueries(driver, MissionAdapter)

  /**
   * Takes no adapter, since its queries class is built from the driver alone.
   */
  override val upcomingMissionQueries: UpcomingMissionQueries = UpcomingMissionQueries(driver)

  override val userQueries: UserQueries = UserQueries(driver, userAdapter)

  /**
   * Serves the notificationPreference table under the property name pushNotificationQueries.
   */
  override val pushNotificationQueries: NotificationPreferenceQueries =
      NotificationPreferenceQueries(driver, NotificationPreferenceAdapter)

  override val communityVoteQueries: CommunityVoteQueries = CommunityVoteQueries(driver, CommunityVoteAdapter)

  override val subscriptionQueries: SubscriptionQueries = SubscriptionQueries(driver, SubscriptionAdapter)

  /**
   * Serves the defaultProfilePicture table and takes no adapter.
   */
  override val profilePictureQueries: DefaultProfilePictureQueries = DefaultProfilePictureQueries(driver)

  /**
   * The MissionReaction companion object itself is passed in as the adapter.
   */
  override val missionReactionQueries: MissionReactionQueries = MissionReactionQueries(driver, MissionReactionAdapter)

  /**
   * Serves the onboardingTask table that blocks 22, 24 and 25 create and edit.
   */
  override val onboardingChecklistQueries: OnboardingChecklistQueries =
      OnboardingChecklistQueries(driver, OnboardingTaskAdapter)
}
