/*
 * Renders the updates feed as a pull-to-refresh list of cards under a titled top bar, with three
 * sheets, a badge overlay and a confetti layer stacked over it. UpdatesScreen keeps no feed state
 * of its own. Cards, the sheet state, the selected mission and emoji data come in as parameters,
 * and every click leaves through a callback, so the caller owns each change of status. The status
 * value picks which of the upsell sheet, add-reaction sheet, all-reactions sheet or badge overlay
 * is visible, and mission tells those layers which mission they act on. UpdatesScreenPreview
 * drives the screen with sample cards and local state that its callbacks change.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ReactionPicker as AllReactionsContent
import de.torledex.planetwild.android.ui.BadgeOverlay
import de.torledex.planetwild.android.ui.BadgedIconButton
import de.torledex.planetwild.android.ui.BottomNavigationHeight
import de.torledex.planetwild.android.ui.EmojiPickerContent
import de.torledex.planetwild.android.ui.PullToRefreshHost
import de.torledex.planetwild.android.ui.ScrollToTopOnBottomNavigationItemReselectedEffect as ScrollToTopOnReselect
import de.torledex.planetwild.android.ui.ScrollToTopOnSizeChangesEffect as ScrollToTopOnSizeChanges
import de.torledex.planetwild.android.ui.Sheet
import de.torledex.planetwild.android.ui.TitledTopBar
import de.torledex.planetwild.android.ui.UpsellSheetContent
import de.torledex.planetwild.android.ui.previewMission
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.updates.UpdateCard
import de.torledex.planetwild.updates.UpdatesFeatureSelected
import de.torledex.planetwild.updates.UpdatesSheetState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import app.mission2.UiMission as Mission
import kotlinx.datetime.Clock
import de.torledex.planetwild.android.ui.HeadingCard as DateHeader
import de.torledex.planetwild.android.ui.ItemListCard as OnboardingChecklistCard
import de.torledex.planetwild.android.ui.ClickableTitleCard as OneYearUpdateCard
import de.torledex.planetwild.android.ui.CtaDismissCard as DismissableCTA
import de.torledex.planetwild.android.ui.OptionalActionCard as GenericMessageCard
import de.torledex.planetwild.android.ui.ClickableCard as BlogPostCard
import de.torledex.planetwild.android.ui.HighlightedCard as MembershipUpgradedCard
import de.torledex.planetwild.android.ui.PlainCard as MembershipUpdatedCard
import de.torledex.planetwild.android.ui.LinkCard as MembershipCancelledCard
import de.torledex.planetwild.android.ui.LinkCardWithIcon as MembershipEndedCard
import de.torledex.planetwild.android.ui.PaymentIssueCard
import de.torledex.planetwild.android.ui.ReferralCard
import de.torledex.planetwild.android.ui.MilestoneCard
import de.torledex.planetwild.android.ui.PaddedClickableCard as PersonalMessageCard
import de.torledex.planetwild.android.ui.ReactionsCard as NewMissionCard
import de.torledex.planetwild.android.ui.ButtonCard as NewMissionBadgeCard
import de.torledex.planetwild.android.ui.ActionButtonCard as MembershipStartedCard
import de.torledex.planetwild.android.ui.InfoCard as AccountCreatedCard
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import de.torledex.planetwild.model.Emoji
import de.torledex.planetwild.model.MissionReaction
import app.theme.AppTheme as PlanetWildTheme
import app.theme.Dimens.space8 as space7p5
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * Stateless screen: the caller must turn callbacks into new parameter values, because nothing here
 * changes status, mission or emojiQuery. The mission parameter is shared by the add-reaction
 * sheet, the all-reactions sheet and the badge overlay, so it must point at the mission those
 * layers concern while they are visible. Clicks inside those sheets are dropped when mission is
 * null.
 */
@Composable
fun UpdatesScreen(
  cards: ImmutableList<UpdateCard>,
  status: UpdatesSheetState,
  emojis: ImmutableList<Emoji>,
  emojiReactions: ImmutableList<MissionReaction>,
  emojiQuery: String,
  showEmojiPicker: Boolean,
  isDarkMode: Boolean,
  userName: String,
  mission: Mission?,
  feature: UpdatesFeatureSelected?,
  onSettingsClick: () -> Unit,
  onRefresh: () -> Unit,
  onAppear: () -> Unit,
  onGenericMessageCardClick: (String, String) -> Unit,
  onMembershipStartedCardClick: () -> Unit,
  onMembershipCancelledCardClick: (String) -> Unit,
  onMembershipEndedCardClick: (String) -> Unit,
  onPaymentIssueCardClick: () -> Unit,
  onNewMissionCardClick: (Mission) -> Unit,
  onNewMissionBadgeCardClick: (Mission) -> Unit,
  onPersonalMessageCardClick: (String) -> Unit,
  onDismissableCtaCardClick: (String, String) -> Unit,
  onDismissableCtaCardDismiss: (String, String, String) -> Unit,
  onOnboardingCardItemClick: (OnboardingTaskId) -> Unit,
  onOneYearUpdateCardClick: (Mission) -> Unit,
  onAddReactionClick: (Mission) -> Unit,
  onAllReactionsClick: (Mission) -> Unit,
  onEmojiClick: (Mission, String, Boolean) -> Unit,
  onEmojiQueryChange: (String) -> Unit,
  onBadgeOverlayDismiss: () -> Unit,
  onAddReactionSheetDismiss: () -> Unit,
  onAllReactionsSheetDismiss: () -> Unit,
  onUpsellSheetCtaClick: () -> Unit,
  onUpsellSheetDismiss: () -> Unit
) {
  // Keyed on Unit, so the effect starts once each time the screen enters composition, not on each
  // recomposition. If the screen leaves composition within the first three seconds, Compose
  // cancels the coroutine and onAppear is not called for that visit.
  LaunchedEffect(Unit) {
    // The delay suspends without blocking, so the list is interactive during the wait. Example: a
    // user who opens the tab and switches away after two seconds never triggers onAppear.
    delay(3.seconds)
    onAppear()
  }

  // Shown only when status equals Upsell. The == check, unlike an is check, matches only a status
  // value equal to Upsell.
  Sheet(
    showSheet = status == UpdatesSheetState.Upsell,
    onDismiss = onUpsellSheetDismiss
  ) {
    // The title is resolved while the content composes, so the feature parameter has to be set by
    // the time this content is composed.
    UpsellSheetContent(
      title = when (feature) {
        // A null feature here throws IllegalStateException through error(), which fails
        // composition. The caller must keep feature non-null for as long as the sheet content can
        // be composed, including while it animates away. The preview passes null and never sets
        // status to Upsell, which keeps this branch out of reach there.
        null -> error(
          "Null `updatesFeatureSelected` while sheet is displayed. Keep it non-null, or delay erasing it."
        )

        // Each feature maps to its own string resource. A new UpdatesFeatureSelected value has to
        // be added here, or this when stops compiling because it is used as an expression.
        UpdatesFeatureSelected.EmojiReactions -> stringResource(R.string.updates_emojiUpsellTitle)
        UpdatesFeatureSelected.Discord -> stringResource(R.string.updates_discordUpsellTitle)
        UpdatesFeatureSelected.Vote -> stringResource(R.string.updates_voteUpsellTitle)
        UpdatesFeatureSelected.LinkedIn -> stringResource(R.string.updates_linkedInUpsellTitle)
      },
      onDismiss = onUpsellSheetDismiss,
      onCtaClick = onUpsellSheetCtaClick
    )
  }

  // Uses an is check, so any instance of the AddReaction type matches, unlike the == comparisons
  // used for Upsell and Badge.
  val showAddReactionSheet = status is UpdatesSheetState.AddReaction

  // Passing statusBars insets lets this sheet account for the status bar, as the all-reactions
  // sheet does below.
  Sheet(
    showSheet = showAddReactionSheet,
    onDismiss = onAddReactionSheetDismiss,
    windowInsets = WindowInsets.statusBars
  ) {
    // The emoji picker passes true as the third argument of onEmojiClick. The all-reactions sheet
    // and the new-mission card pass false for the same callback, so the handler can tell a pick
    // from the picker apart from a tap on an existing reaction.
    EmojiPickerContent(
      query = emojiQuery,
      emojis = emojis,
      onCloseClick = onAddReactionSheetDismiss,
      onQueryChange = onEmojiQueryChange,
      onEmojiClick = { emoji -> mission?.let { onEmojiClick(it, emoji, true) } }
    )
  }

  // Same is-based matching as the add-reaction sheet, so any AllReactions instance opens this
  // sheet.
  val showAllReactionsSheet = status is UpdatesSheetState.AllReactions

  // Both reaction sheets can be requested at once only if status were of both types. Since status
  // holds one value, at most one of them is visible.
  Sheet(
    showSheet = showAllReactionsSheet,
    onDismiss = onAllReactionsSheetDismiss,
    windowInsets = WindowInsets.statusBars
  ) {
    // reactions of the selected mission, empty when there are none yet
    val reactions = emojiReactions.firstOrNull { it.missionId == mission?.id }?.reactions ?: persistentListOf()
    // Tapping the add button in this sheet goes through the same onAddReactionClick as the card
    // button, so the caller decides whether to swap this sheet for the picker. When mission is
    // null the tap does nothing.
    AllReactionsContent(
      reactions = reactions,
      onCloseClick = onAllReactionsSheetDismiss,
      onEmojiClick = { emoji -> mission?.let { onEmojiClick(it, emoji, false) } },
      onAddReactionClick = { mission?.let(onAddReactionClick) }
    )
  }

  // The scope lives as long as this composition, so a launch from a card click is cancelled when
  // the screen leaves.
  val scope = rememberCoroutineScope()
  // Starts false on each fresh composition. In the code here it is only ever set to true, by a
  // milestone card click, so once set, the confetti view stays composed until the screen leaves
  // composition.
  var hasAppeared by remember { mutableStateOf(false) }
  // confetti bursts from several points of the screen, staggered in time
  val parties = remember {
    // One template shared by all five bursts: the emitter runs for 200 ms and emits at most 100
    // particles, so one trigger puts up to 500 particles on screen.
    val party = Party(emitter = Emitter(200L, TimeUnit.MILLISECONDS).max(100))
    // Positions are fractions of the view's width and height, so Relative(0.5, 0.15) is centred
    // horizontally and 15% down from the top. Delays are in milliseconds: two bursts fire at 0 and
    // 100 ms, and three more follow at 1100, 1200 and 1300 ms.
    listOf(
      party.copy(position = Position.Relative(0.4, 0.25)),
      party.copy(position = Position.Relative(0.6, 0.18), delay = 100),
      party.copy(position = Position.Relative(0.5, 0.15), delay = 1100),
      party.copy(position = Position.Relative(0.3, 0.5), delay = 1200),
      party.copy(position = Position.Relative(0.7, 0.4), delay = 1300)
    )
  }

  // The top bar sits above the refreshable list, so pulling to refresh moves only the feed and not
  // the title bar.
  Column {
    TitledTopBar(
      title = stringResource(R.string.updates_name),
      content = {
        BadgedIconButton(onSettingsClick, isDarkMode)
      }
    )
    // showEmojiPicker is forwarded to the host here, and is not used anywhere else in this
    // function.
    PullToRefreshHost(showEmojiPicker, onRefresh) {
      // Remembered inside the host's content, so the scroll position survives recompositions for
      // as long as that content stays composed.
      val listState = rememberLazyListState()

      // Both effects get the same listState the LazyColumn below uses, so any scrolling they do
      // moves this list. The cards list is passed as a key input to the size-change effect.
      ScrollToTopOnSizeChanges(listState, cards)
      // Tied to the Updates bottom navigation item, so only reselecting this tab acts on this
      // list.
      ScrollToTopOnReselect(BottomNavigationItem.Updates, listState)

      // The bottom padding adds the system navigation bar inset to BottomNavigationHeight, so the
      // last card can scroll clear of both bars. Example: a 48 dp gesture inset plus the bar
      // height leaves that much empty space after the last card. No top padding is set, because
      // the top bar sits outside the list.
      LazyColumn(
        modifier = Modifier.background(PlanetWildTheme.colors.background).fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
          start = space7p5,
          end = space7p5,
          bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + BottomNavigationHeight
        )
      ) {
        // Items have no explicit key, so each row is identified by its position. One branch per
        // UpdateCard type maps a card to its composable and binds its callbacks. The when is a
        // statement, so a new UpdateCard type with no branch here compiles and simply renders
        // nothing.
        items(items = cards) { card ->
          when (card) {
            is UpdateCard.Heading -> DateHeader(heading = card)
            is UpdateCard.OnboardingChecklist -> OnboardingChecklistCard(
              card = card,
              onItemClick = onOnboardingCardItemClick
            )
            is UpdateCard.OneYearMissionUpdate -> OneYearUpdateCard(
              card = card,
              onClick = { onOneYearUpdateCardClick(card.mission) }
            )
            is UpdateCard.DismissableCta -> DismissableCTA(
              card = card,
              onCtaClick = {
                onDismissableCtaCardClick(
                  card.analyticsCardType,
                  card.linkUrl
                )
              },
              onDismissClick = {
                onDismissableCtaCardDismiss(
                  card.id,
                  card.analyticsCardType,
                  card.linkUrl
                )
              }
            )
            is UpdateCard.GenericMessage -> GenericMessageCard(
              card = card,
              onClick = {
                card.linkUrl?.let {
                  // The argument order is (link, analytics type), while the dismissable CTA passes
                  // (analytics type, link) to its own two-string callback. Because both are plain
                  // Strings, swapping them compiles without error. A generic message without
                  // linkUrl ignores taps.
                  onGenericMessageCardClick(
                    it,
                    card.analyticsCardType
                  )
                }
              }
            )
            is UpdateCard.BlogPost -> BlogPostCard(
              card = card,
              onClick = { onGenericMessageCardClick(card.linkUrl, card.analyticsCardType) }
            )
            is UpdateCard.MembershipUpgraded -> MembershipUpgradedCard(card = card)
            is UpdateCard.MembershipUpdated -> MembershipUpdatedCard(card = card)
            is UpdateCard.MembershipCancelled -> MembershipCancelledCard(
              card = card,
              onClick = { card.linkUrl?.let(onMembershipCancelledCardClick) }
            )
            is UpdateCard.MembershipEnded -> MembershipEndedCard(
              card = card,
              onClick = { card.linkUrl?.let(onMembershipEndedCardClick) }
            )
            is UpdateCard.PaymentIssue -> PaymentIssueCard(
              card = card,
              onClick = onPaymentIssueCardClick
            )
            is UpdateCard.ReferralSuccess -> ReferralCard(card = card)
            is UpdateCard.MilestoneMissions -> MilestoneCard(
              card = card,
              onClick = { scope.launch { hasAppeared = true } }
            )
            is UpdateCard.PersonalMessage -> PersonalMessageCard(
              card = card,
              onClick = onPersonalMessageCardClick
            )
            is UpdateCard.NewMission -> NewMissionCard(
              card = card,
              emojiReactions = emojiReactions.firstOrNull { it.missionId == card.mission.id },
              onClick = { onNewMissionCardClick(card.mission) },
              onAddReactionClick = { onAddReactionClick(card.mission) },
              onAllReactionsClick = { onAllReactionsClick(card.mission) },
              onEmojiClick = { _, emoji -> onEmojiClick(card.mission, emoji, false) }
            )
            is UpdateCard.NewMissionBadge -> NewMissionBadgeCard(
              card = card,
              onClick = { onNewMissionBadgeCardClick(card.mission) }
            )
            is UpdateCard.MembershipStarted -> MembershipStartedCard(
              card = card,
              onClick = onMembershipStartedCardClick
            )
            is UpdateCard.AccountCreated -> AccountCreatedCard(card = card)
          }
        }
      }
    }
  }

  // Compared with `==`, so only the plain `Badge` state shows the overlay. The overlay uses the
  // `mission` parameter, not a mission taken from `status`. Composed after the Column, so it draws
  // above the feed.
  BadgeOverlay(
    visible = status == UpdatesSheetState.Badge,
    mission = mission,
    userName = userName,
    onDismiss = onBadgeOverlayDismiss
  )

  // Composed after the feed, the sheets and the badge overlay, so the confetti draws on top of all
  // of them and fills the whole area.
  if (hasAppeared) {
    KonfettiView(modifier = Modifier.fillMaxSize(), parties = parties)
  }
}

/**
 * Builds a fixed sample feed that covers every UpdateCard branch, including null-link and
 * empty-list variants. It keeps just enough local state to exercise the checklist, the sheets and
 * the badge overlay.
 */
@Composable
fun UpdatesScreenPreview() {
  // Held in state, so tapping a checklist item causes a recomposition that rebuilds the cards list
  // with the updated tasks.
  var onboardingTasks by remember {
    mutableStateOf(
      persistentListOf(
        UpdateCard.OnboardingChecklist.Task(OnboardingTaskId.ExploreMissions, false, false),
        UpdateCard.OnboardingChecklist.Task(OnboardingTaskId.Vote, false, true),
        UpdateCard.OnboardingChecklist.Task(OnboardingTaskId.ExploreDiscord, true, false),
        UpdateCard.OnboardingChecklist.Task(OnboardingTaskId.CustomizePhoto, false, false)
      )
    )
  }
  // A single sample mission is reused by the one-year update, new-mission and badge cards, and is
  // also passed as the screen's mission, so the sheets and overlay act on the same one.
  val mission = previewMission(
    number = "Mission 6",
    name = "Guerilla Firefighters",
    cardImageUrl = "https://assets.example/65539c7fb91d83b5078466b4_mission_6_card_image.webp",
    badgeUrl = "https://assets.example/64d4e5a70f94d29609d6e7a2_mission6_badge.webp",
    color = "#fc8110"
  )
  // The list is rebuilt on every recomposition of the preview rather than remembered. That is how
  // a changed onboardingTasks reaches the checklist card, and it also means Clock.System.now() is
  // read again each time. The headings split the cards into three date groups, and the paired
  // cards vary one field, such as a null link, null image or different badge count, so each
  // rendering branch shows up.
  val cards = persistentListOf(
    UpdateCard.Heading(false, LocalDate.parse("2023-09-15")),
    UpdateCard.OnboardingChecklist(
      "onboarding",
      false,
      "Onboarding Checklist",
      "We\u2019ve made this checklist so you can get up to speed \ud83e\udd13\ud83e\udef5",
      onboardingTasks
    ),
    UpdateCard.OneYearMissionUpdate(
      "one_year_update",
      false,
      "Mission Update",
      "Last year, our community gave a helping hand to the Little Owl, which is critically endangered in many regions due to intensive land use and habitat destruction.\nEarlier this week, we spoke with Chris Miller,our partner in this mission, to learn about the progress that\u2019s been made. This mission update comes with a little surprise \u2014 be sure to watch it until the end \ud83d\ude09",
      "https://assets.example/659d72cfd862ec6ddc4cfdd8_Imagexxx.png",
      "Impact Update Year One",
      Clock.System.now(),
      mission
    ),
    UpdateCard.DismissableCta(
      "cta1",
      false,
      "analytics",
      "Alex, we\u2019d love to know what you think about Terra Crew. Why don\u2019t you book a call with one of our team members for a little get-to-know each other \ud83e\udd17",
      "https://assets.example/659d72cfd862ec6ddc4cfdd8_Imagexxx.png",
      "\u260e\ufe0f Book a call",
      "No thanks",
      "https://www.google.com"
    ),
    UpdateCard.GenericMessage(
      "generic_message0",
      false,
      "hi",
      "Hi!",
      "This is a generic message with an image and no link!",
      "https://assets.example/65539c7fb91d83b5078466b4_mission_6_card_image.webp",
      "some image description",
      null,
      false
    ),
    UpdateCard.GenericMessage(
      "generic_message1",
      false,
      "hello",
      "\ud83d\udc4b Hello",
      "This is really just a generic message with no image!",
      null,
      null,
      null,
      false
    ),
    UpdateCard.GenericMessage(
      "generic_message2",
      false,
      "milestone_years1",
      "Thank you \ud83d\ude4f",
      "Alex, you\u2019ve supported our work for an entire year. That is absolutely fantastic. To a second year \ud83e\udd42",
      "https://assets.example/6584175c873c3399014e13b2_years1.webp",
      "1 year",
      "https://www.google.com",
      false
    ),
    UpdateCard.GenericMessage(
      "generic_message3",
      false,
      "book_a_call",
      "Invitation \u260e\ufe0f",
      "We\u2019d love to jump on a call with you to learn more about what you like or dislike about Terra Crew. Feel free to book a call!",
      "https://assets.example/6584176d058da26d601c82a0_bookacall.webp",
      "What do you think about Terra Crew? Book a call.",
      "https://app.example/app/settings",
      true
    ),
    UpdateCard.BlogPost(
      "blog",
      false,
      "blog_post",
      "New year, new app! \ud83d\ude4c",
      "Hey, welcome to the new version of the Terra Crew app! Please enjoy:\n\ud83d\udcac Your new update feed\n\ud83d\uddfa\ufe0f A new map-based mission tab\n\ud83d\udcc6 The new mission-day counter\nCheers!",
      "https://assets.example/65539c55660197445b9b98e3_mission_3_card_image.webp",
      "Read on our blog",
      "https://blog.example/blog/what-would-happen-if-sharks-went-extinct"
    ),
    UpdateCard.MembershipUpgraded(
      "membership_upgraded",
      false,
      "Upgrade",
      "Thank you for upgrading to Hero \ud83d\udc9b\nWe\u2019ll now credit your name in our videos. Your new plan is 10\u20ac per month.",
      "https://assets.example/65841782f224474c6a88a170_upgrade.webp"
    ),
    UpdateCard.MembershipUpdated(
      "membership_updated1",
      false,
      "Membership Update",
      "You have updated your Terra Crew membership. Your new plan is 10\u20ac per month.",
      null
    ),
    UpdateCard.MembershipUpdated(
      "membership_updated2",
      false,
      "Membership Update",
      "This one has an image!",
      "https://assets.example/65539c55660197445b9b98e3_mission_3_card_image.webp"
    ),
    UpdateCard.MembershipCancelled(
      "membership_cancelled",
      false,
      "Membership cancelled",
      "You have canceled your Terra Crew subscription. Your membership is still active until the end of the billing period.",
      "Undo cancellation",
      "https://www.google.com"
    ),
    UpdateCard.MembershipCancelled(
      "membership_cancelled2",
      false,
      "Membership cancelled 2",
      "No button this time! You have canceled your Terra Crew subscription. Your membership is still active until the end of the billing period.",
      "Undo cancellation",
      null
    ),
    UpdateCard.MembershipEnded(
      "membership_ended",
      false,
      "Membership ended",
      "This marks the end of your membership. Thank you for your support. Feel free to start a new membership at any time \ud83d\ude4f",
      "Start new membership",
      "https://www.google.com"
    ),
    UpdateCard.MembershipEnded(
      "membership_ended2",
      false,
      "Membership ended 2",
      "No button this time! This marks the end of your membership. Thank you for your support. Feel free to start a new membership at any time \ud83d\ude4f",
      "Start new membership",
      null
    ),
    UpdateCard.PaymentIssue(),
    UpdateCard.ReferralSuccess("https://assets.example/6584179dae053f6e5c605e80_referral.webp"),
    UpdateCard.MilestoneMissions(
      "m20",
      false,
      "Congratz \ud83d\udc4f",
      "Sam funded",
      "https://assets.example/659c23ca3d868d57d1055e93_milestone.webp",
      "https://assets.example/658417eeb382dd15b632edb2_avatar.webp",
      20,
      persistentListOf()
    ),
    UpdateCard.MilestoneMissions(
      "m10",
      false,
      "Congratz \ud83d\udc4f",
      "Sam funded",
      "https://assets.example/659c23ca3d868d57d1055e93_milestone.webp",
      "https://assets.example/658417eeb382dd15b632edb2_avatar.webp",
      10,
      persistentListOf(
        "https://assets.example/64d4e8355f36faad11fd949f_mission1_badge.webp",
        "https://assets.example/64d4e7fa0da218e95c8ac236_mission2_badge.webp",
        "https://assets.example/64d4e7c6c5bc6373a7c748c7_mission3_badge.webp",
        "https://assets.example/64d4e87ed086fcea59985095_mission4_badge.webp",
        "https://assets.example/64d4e7614cc6594553e7c1c7_mission5_badge.webp",
        "https://assets.example/64d4e5a70f94d29609d6e7a2_mission6_badge.webp",
        "https://assets.example/64ff2373d478919446977ad2_mission7_badge.webp",
        "https://assets.example/6526a54494d86317395ed826_mission8_badge.webp",
        "https://assets.example/65527e697d768f4e291fa5ab_mission9_badge.webp",
        "https://assets.example/657b1481ca3edfcfc1c657c9_mission_badge_new.webp"
      )
    ),
    UpdateCard.MilestoneMissions(
      "m6",
      false,
      "Congratz \ud83d\udc4f",
      "Sam funded",
      "https://assets.example/659c23ca3d868d57d1055e93_milestone.webp",
      "https://assets.example/658417eeb382dd15b632edb2_avatar.webp",
      6,
      persistentListOf(
        "https://assets.example/64d4e8355f36faad11fd949f_mission1_badge.webp",
        "https://assets.example/64d4e7fa0da218e95c8ac236_mission2_badge.webp",
        "https://assets.example/64d4e7c6c5bc6373a7c748c7_mission3_badge.webp",
        "https://assets.example/64d4e87ed086fcea59985095_mission4_badge.webp",
        "https://assets.example/64d4e7614cc6594553e7c1c7_mission5_badge.webp",
        "https://assets.example/64d4e5a70f94d29609d6e7a2_mission6_badge.webp"
      )
    ),
    UpdateCard.MilestoneMissions(
      "m3",
      false,
      "Congratz \ud83d\udc4f",
      "Sam funded",
      "https://assets.example/659c23ca3d868d57d1055e93_milestone.webp",
      "https://assets.example/658417eeb382dd15b632edb2_avatar.webp",
      3,
      persistentListOf(
        "https://assets.example/64d4e8355f36faad11fd949f_mission1_badge.webp",
        "https://assets.example/64d4e7fa0da218e95c8ac236_mission2_badge.webp",
        "https://assets.example/64d4e7c6c5bc6373a7c748c7_mission3_badge.webp"
      )
    ),
    UpdateCard.PersonalMessage(
      "personal_message",
      false,
      "New year, new app \ud83e\udd73",
      "Hey <b>Sam</b>, <i>welcome</i> to the new version of the Terra Crew app! Please enjoy:<br>\n\ud83d\udcac Your new update feed<br>\n\ud83d\uddfa\ufe0f A new map-based mission tab<br>\n\ud83d\udcc6 The new mission-day counter<br>\nYou can <a href=\"https://www.google.com\">read more on our blog</a>.<br>\nCheers!",
      "https://assets.example/658417eeb382dd15b632edb2_avatar.webp",
      "Robin",
      "from Terra Crew"
    ),
    UpdateCard.Heading(true, LocalDate.parse("2023-08-15")),
    UpdateCard.NewMission(
      "new_mission",
      true,
      "New mission \ud83e\udd73",
      "Alex, you\u2019ve supported a new mission! Wildfires in Sicily have reached a point were nature can\u2019t recover anymore. We\u2019re training guerilla firefighters who are protecting their local forests. \ud83d\ude4c\ud83d\udd25\ud83d\udc69\u200d\ud83d\ude92",
      mission
    ),
    UpdateCard.NewMissionBadge(
      "new_mission_badge",
      true,
      "New badge",
      "To thank you for supporting Mission #9, you\u2019ve earned a new badge:",
      mission
    ),
    UpdateCard.Heading(true, LocalDate.parse("2022-07-17")),
    UpdateCard.MembershipStarted(
      "membership_started",
      true,
      "Membership started",
      "Thank you so much for choosing Hero \ud83d\udcaa",
      "https://assets.example/6579de38166448ccca993645_membership-hero.webp"
    ),
    UpdateCard.AccountCreated(
      "account_created",
      true,
      "Welcome Alex!",
      "The entire Terra Crew team is welcoming you onboard Alex, it\u2019s good to have you \ud83e\udd17",
      "https://assets.example/656458f3fc8372f05e63e6bd_image780.jpg"
    )
  )
  var status by remember { mutableStateOf<UpdatesSheetState>(UpdatesSheetState.Idle) }
  // Keyed by the sample mission's id, so the lookups in the new-mission card and in the
  // all-reactions sheet both find this entry. The Boolean on each reaction varies, so both of its
  // states render.
  val emojiReactions = persistentListOf(
    MissionReaction(
      mission.id,
      persistentListOf(
        MissionReaction.MovableReactionState("\ud83d\udc1d", 4, false),
        MissionReaction.MovableReactionState("\ud83e\udebc", 3, true),
        MissionReaction.MovableReactionState("\ud83d\udc24", 3, false),
        MissionReaction.MovableReactionState("\ud83e\ude90", 3, true),
        MissionReaction.MovableReactionState("\ud83e\udde5", 2, true),
        MissionReaction.MovableReactionState("\ud83e\udd73", 1, true),
        MissionReaction.MovableReactionState("\ud83d\udd07", 1, false),
        MissionReaction.MovableReactionState("\ud83e\udde0", 1, true),
        MissionReaction.MovableReactionState("\ud83d\ude80", 1, false)
      ),
      null
    )
  )

  // Only the callbacks that change status or onboardingTasks do anything. The rest are no-ops, so
  // card taps that navigate or send analytics in a real caller have no effect here. The checklist
  // callback rebuilds the task list, setting the second argument of the tapped task to true and
  // keeping its locked flag.
  UpdatesScreen(
    cards = cards,
    status = status,
    emojis = persistentListOf(Emoji(1, "vulcan salute", "", "\ud83d\udd96")),
    emojiReactions = emojiReactions,
    emojiQuery = "",
    showEmojiPicker = false,
    isDarkMode = false,
    userName = "Jordan",
    mission = mission,
    feature = null,
    onSettingsClick = {},
    onRefresh = {},
    onAppear = {},
    onGenericMessageCardClick = { _, _ -> },
    onMembershipStartedCardClick = {},
    onMembershipCancelledCardClick = {},
    onMembershipEndedCardClick = {},
    onPaymentIssueCardClick = {},
    onNewMissionCardClick = {},
    onNewMissionBadgeCardClick = { status = UpdatesSheetState.Badge },
    onPersonalMessageCardClick = {},
    onDismissableCtaCardClick = { _, _ -> },
    onDismissableCtaCardDismiss = { _, _, _ -> },
    onOnboardingCardItemClick = { taskId ->
      onboardingTasks = onboardingTasks.map { task ->
        if (task.id == taskId) UpdateCard.OnboardingChecklist.Task(task.id, true, task.locked) else task
      }.toPersistentList()
    },
    onOneYearUpdateCardClick = {},
    onAddReactionClick = { status = UpdatesSheetState.AddReaction },
    onAllReactionsClick = { status = UpdatesSheetState.AllReactions },
    onEmojiClick = { _, _, _ -> },
    onEmojiQueryChange = {},
    onBadgeOverlayDismiss = { status = UpdatesSheetState.Idle },
    onAddReactionSheetDismiss = { status = UpdatesSheetState.Idle },
    onAllReactionsSheetDismiss = { status = UpdatesSheetState.Idle },
    onUpsellSheetCtaClick = {},
    onUpsellSheetDismiss = {}
  )
}
