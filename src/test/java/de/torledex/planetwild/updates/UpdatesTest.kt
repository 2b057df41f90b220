/*
 * Runs the updates feed presenter, built by UpdatesSubscriptionProvider and cast, on data synced
 * from the test backend after sign-in. It checks the card layout, navigation, links and membership
 * gating. Helpers strip the Heading cards, index the single onboarding checklist's items by task
 * id, and read the URL of the next view activity. Each test waits for a non-empty card list before
 * acting. Three tests call becomeMember partway through, so the same action is checked as a
 * non-member and then as a member.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.AppUnderTest.component
import android.content.Intent
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.android.di.UpdatesSubscriptionProvider
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.eventually
import de.torledex.planetwild.nextStartedActivity
import de.torledex.planetwild.store.hasCompleted
import de.torledex.planetwild.sync.SyncManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The updates feed as the component builds it, on a sync from the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class UpdatesTest : AppTest() {
    private fun updates() = UpdatesSubscriptionProvider(component, 0).invoke() as UpdatesPresenter

    /**
     * Dropping the headings lets single() and filterIsInstance see only content cards.
     */
    private fun UpdatesPresenter.cards() = state.value.cards.filter { it !is UpdateCard.Heading }

    /**
     * single() throws unless the model holds exactly one checklist card. associate keys the items
     * by task id, so a later duplicate id would overwrite an earlier one.
     */
    private fun UpdatesPresenter.Model.checklist() =
        cards.filterIsInstance<UpdateCard.OnboardingChecklist>().single().items.associate { it.id to it }

    /**
     * Asserts that the started activity is ACTION_VIEW and returns its data URI. The !! fails if
     * no data was set.
     */
    private suspend fun nextBrowserUrl(): String {
        val started = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, started.action)
        return started.dataString!!
    }

    @Test
    fun theFeedIsBuiltFromTheSyncAndADismissedCardStaysGone() {
        runBlocking { signIn() }
        running(updates()) { presenter ->
            presenter.awaitState { it.cards.isNotEmpty() }
            assertEquals("Ada Lovelace", presenter.state.value.userName)
            // Newest day first, each day under its heading.
            assertEquals(
                listOf(UpdateCard.Heading::class, UpdateCard.DismissableCta::class, UpdateCard.Heading::class, UpdateCard.NewMission::class, UpdateCard.Heading::class, UpdateCard.GenericMessage::class, UpdateCard.Heading::class, UpdateCard.NewMissionBadge::class, UpdateCard.Heading::class, UpdateCard.MembershipStarted::class, UpdateCard.Heading::class, UpdateCard.OnboardingChecklist::class, UpdateCard.AccountCreated::class),
                presenter.state.value.cards.map { it::class },
            )
            val newMission = presenter.cards().filterIsInstance<UpdateCard.NewMission>().single()
            // Tapping the new-mission card opens that mission's report without scrolling to the
            // update.
            presenter.tap(UpdatesPresenter.Action.OnNewMissionCardClicked(newMission.mission))
            awaitDestination(NavDestination.MissionReport("2", scrollToUpdate = false))

            // The dismissal removes card-welcome from the state at once. The pause gives the
            // dismissal time to reach the server before the refresh.
            presenter.tap(UpdatesPresenter.Action.OnDismissableCtaCardDismissed("card-welcome", "AccountCreated", ""))
            presenter.awaitState { state -> state.cards.none { it.id == "card-welcome" } }
            delay(500)
            // Pull to refresh: the server's feed no longer holds it either.
            val lastSync = component.syncManager().state.value
            presenter.tap(UpdatesPresenter.Action.OnRefresh)
            eventually { component.syncManager().state.value.let { it is SyncManager.SyncState.Idle && it != lastSync } }
            // The stored cards after the refresh no longer include card-welcome.
            assertEquals(listOf("card-cta", "card-mission-2", "card-invite", "card-badge-1", "card-membership", "card-checklist"), component.updateCardStore().observeCards().first().map { it.id })
        }
    }

    @Test
    fun checklistTasksLeadToTheirScreensAndGatedOnesShowTheUpsellToNonMembers() {
        runBlocking { signIn() }
        running(updates()) { presenter ->
            presenter.awaitState { it.cards.isNotEmpty() }
            val tasks = presenter.state.value.checklist()
            // Notifications are allowed and the server's push preference is All.
            assertTrue(tasks.getValue(OnboardingTaskId.EnableNotifications).checked)
            // For a non-member exactly Vote, ExploreDiscord and UpdateLinkedIn are locked.
            assertEquals(setOf(OnboardingTaskId.Vote, OnboardingTaskId.ExploreDiscord, OnboardingTaskId.UpdateLinkedIn), tasks.values.filter { it.locked }.map { it.id }.toSet())

            presenter.tap(UpdatesPresenter.Action.OnOnboardingCardItemClicked(OnboardingTaskId.ExploreMissions))
            awaitDestination(NavDestination.MissionsMap)
            presenter.tap(UpdatesPresenter.Action.OnOnboardingCardItemClicked(OnboardingTaskId.CustomizePhoto))
            awaitDestination(NavDestination.ChooseProfilePicture)

            // A locked task opens the upsell sheet with the feature recorded. Dismissing resets
            // the status to Idle and the feature to null.
            presenter.tap(UpdatesPresenter.Action.OnOnboardingCardItemClicked(OnboardingTaskId.Vote))
            presenter.awaitState { it.status == UpdatesSheetState.Upsell && it.updatesFeatureSelected == UpdatesFeatureSelected.Vote }
            presenter.tap(UpdatesPresenter.Action.OnUpsellSheetDismissed)
            presenter.awaitState { it.status == UpdatesSheetState.Idle && it.updatesFeatureSelected == null }
            presenter.tap(UpdatesPresenter.Action.OnOnboardingCardItemClicked(OnboardingTaskId.ExploreDiscord))
            presenter.awaitState { it.status == UpdatesSheetState.Upsell }
            // The upsell CTA leads to SubscriptionChoice.
            presenter.tap(UpdatesPresenter.Action.OnUpsellSheetCtaClicked)
            awaitDestination(NavDestination.SubscriptionChoice)

            becomeMember()
            // A member's tasks are all open.
            presenter.awaitState { it.hasRunningSubscription && it.checklist().values.none { task -> task.locked } }
            presenter.tap(UpdatesPresenter.Action.OnOnboardingCardItemClicked(OnboardingTaskId.Vote))
            awaitDestination(NavDestination.CommunityVote)
            // Discord opens outside the app, and its task is marked a second later.
            presenter.tap(UpdatesPresenter.Action.OnOnboardingCardItemClicked(OnboardingTaskId.ExploreDiscord))
            assertEquals("https://app.example/discord", nextBrowserUrl())
            // The checked flag arrives later, so awaitState waits for it, and the store then
            // reports the task completed.
            presenter.awaitState { it.checklist().getValue(OnboardingTaskId.ExploreDiscord).checked }
            assertTrue(component.onboardingChecklistStore().hasCompleted(OnboardingTaskId.ExploreDiscord))
        }
    }

    @Test
    fun cardLinksOpenInTheAppInTheBrowserOrBehindTheMembership() {
        runBlocking { signIn() }
        running(updates()) { presenter ->
            presenter.awaitState { it.cards.isNotEmpty() }
            // A message link to the app's own host becomes a DeepLink destination, while a
            // personal message's link opens outside the app.
            presenter.tap(UpdatesPresenter.Action.OnGenericMessageCardClicked("message", "https://app.example/app/stats"))
            awaitDestination(NavDestination.DeepLink("https://app.example/app/stats"))
            presenter.tap(UpdatesPresenter.Action.OnPersonalMessageCardClicked("https://news.example/story"))
            assertEquals("https://news.example/story", nextBrowserUrl())
            // The same CTA link is gated: a non-member goes to SubscriptionChoice with no activity
            // started, and after becomeMember it opens as a view activity.
            presenter.tap(UpdatesPresenter.Action.OnDismissableCtaCardClicked("cta", "https://vendor.example/discord"))
            awaitDestination(NavDestination.SubscriptionChoice)
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

            becomeMember()
            presenter.awaitState { it.hasRunningSubscription }
            presenter.tap(UpdatesPresenter.Action.OnDismissableCtaCardClicked("cta", "https://vendor.example/discord"))
            assertEquals("https://vendor.example/discord", nextBrowserUrl())
        }
    }

    @Test
    fun reactionsOnACardNeedAMembership() {
        runBlocking { signIn() }
        running(updates()) { presenter ->
            presenter.awaitState { it.cards.isNotEmpty() }
            val mission = presenter.cards().filterIsInstance<UpdateCard.NewMission>().single().mission
            // Reacting as a non-member opens the upsell sheet for EmojiReactions.
            presenter.tap(UpdatesPresenter.Action.OnAddReactionClicked(mission))
            presenter.awaitState { it.status == UpdatesSheetState.Upsell && it.updatesFeatureSelected == UpdatesFeatureSelected.EmojiReactions }
            presenter.tap(UpdatesPresenter.Action.OnUpsellSheetDismissed)
            presenter.awaitState { it.status == UpdatesSheetState.Idle }

            becomeMember()
            presenter.awaitState { it.hasRunningSubscription }
            // As a member, the add action opens the picker with emojis loaded. Picking one closes
            // the sheet and leaves the mission with a single reaction of that emoji at count 1.
            presenter.tap(UpdatesPresenter.Action.OnAddReactionClicked(mission))
            presenter.awaitState { it.status == UpdatesSheetState.AddReaction && it.emojis.isNotEmpty() }
            presenter.tap(UpdatesPresenter.Action.OnEmojiClicked(mission, "🌊", fromPicker = true))
            val reaction = presenter.awaitState { it.status == UpdatesSheetState.Idle && it.emojiReactions.isNotEmpty() }.emojiReactions.single()
            assertEquals(listOf("🌊" to 1), reaction.reactions.map { it.emoji to it.count })
        }
    }
}
