/*
 * Draws the update card at a given list index, choosing the card composable from the card's
 * UpdateCard subtype, and then adds a vertical spacer below it. The class stores the list and one
 * callback per clickable card kind. When the lazy list invokes it with an item scope and an index,
 * it binds the matching callback to that card and hands it to the card view. Only the
 * membership-started branch touches the shared confettiState and scope, through
 * MembershipStartedClickAction. Emoji reactions for mission cards are looked up in emojiReactions
 * by mission id.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.ui.MissionCardViews
import de.torledex.planetwild.android.ui.UpdateCards
import de.torledex.planetwild.updates.UpdateCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import de.torledex.planetwild.model.MissionReaction
import de.torledex.planetwild.model.MissionReaction.MovableReactionState
import app.theme.Dimens

/**
 * Renders one update card of the updates list followed by a spacer.
 */
@Suppress("MagicNumber")
class UpdatesScreenItemContent(
  private val items: List<UpdateCard>,
  private val onGenericMessageCardClick: (UpdateCard.GenericMessage?, UpdateCard.BlogPost?) -> Unit,
  private val onMembershipStartedCardClick: () -> Unit,
  private val scope: CoroutineScope,
  private val onMembershipCancelledCardClick: (UpdateCard.MembershipCancelled) -> Unit,
  private val onMembershipEndedCardClick: (UpdateCard.MembershipEnded) -> Unit,
  private val onPaymentIssueCardClick: () -> Unit,
  private val emojiReactions: ImmutableList<MissionReaction>,
  private val onAddReactionClick: (UpdateCard.NewMission) -> Unit,
  private val onAllReactionsClick: (MissionReaction) -> Unit,
  private val onEmojiClick: (MovableReactionState, UpdateCard.NewMission?, Boolean) -> Unit,
  private val onNewMissionCardClick: (UpdateCard.NewMission) -> Unit,
  private val onNewMissionBadgeCardClick: (UpdateCard.NewMissionBadge) -> Unit,
  private val onPersonalMessageCardClick: (UpdateCard.PersonalMessage) -> Unit,
  private val onDismissableCtaCardClick: (UpdateCard.DismissableCta?, UpdateCard.BlogPost?) -> Unit,
  private val onDismissableCtaCardDismiss: (DividerSpace, Publisher, UpdateCard.DismissableCta) -> Unit,
  private val onOnboardingCardItemClick: (UpdateCard.OnboardingChecklist.Item) -> Unit,
  private val onOneYearUpdateCardClick: (UpdateCard.OneYearMissionUpdate) -> Unit,
  private val confettiState: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {

  /**
   * The receiver of the composable function type arrives as the explicit self parameter, so
   * LazyItemScope members are reached through self rather than implicitly.
   */
  @Composable
  override operator fun invoke(self: LazyItemScope, idx: Int) {
    // The index must be within items, because List indexing throws for any index outside the list.
    val update: UpdateCard = items[idx]
    // This is computed before the when so the spacer after it can pick its height without testing
    // the type again.
    val isHeading: Boolean = update is UpdateCard.Heading
    // This plain Modifier is the base for each card's modifier and for the trailing Spacer, so the
    // spacer gets none of the card-specific additions.
    val modifier: Modifier = Modifier
    when (update) {
      is UpdateCard.Heading -> {
        // Headings alone add a semantics node with mergeDescendants set to false and an empty
        // property block before passing through self.b.
        val modifier0: Modifier = self.b(modifier.semantics(mergeDescendants = false) { })
        UpdateCards.HeadingCard(card = update, modifier = modifier0)
      }
      is UpdateCard.GenericMessage -> {
        val modifier0: Modifier = self.b(modifier)
        // The remember call keeps one wrapper object across recompositions while both the callback
        // and the card stay equal. A new wrapper is built when either changes, so the card's
        // onClick parameter only changes when the bound data does.
        val onClick: () -> Unit = remember(onGenericMessageCardClick, update) {
          val onClick: (UpdateCard.GenericMessage?, UpdateCard.BlogPost?) -> Unit = onGenericMessageCardClick
          object : () -> Unit {
            override operator fun invoke() {
              // The card is passed twice, as the message and via its blogPost property, which the
              // callback type allows to be null.
              onClick(update, update.blogPost)
            }
          }
        }
        UpdateCards.OptionalActionCard(card = update, onClick = onClick, modifier = modifier0)
      }
      is UpdateCard.BlogPost -> {
        val modifier0: Modifier = self.b(modifier)
        // Blog posts reuse the generic-message callback and fill only its second slot. For
        // example, a tapped BlogPost arrives as (null, post).
        val onClick: () -> Unit = remember(onGenericMessageCardClick, update) {
          val onClick: (UpdateCard.GenericMessage?, UpdateCard.BlogPost?) -> Unit = onGenericMessageCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(null, update)
            }
          }
        }
        UpdateCards.ClickableCard(card = update, onClick = onClick, modifier = modifier0)
      }
      is UpdateCard.AccountCreated -> {
        val modifier0: Modifier = self.b(modifier)
        UpdateCards.InfoCard(card = update, modifier = modifier0)
      }
      is UpdateCard.MembershipStarted -> {
        val modifier0: Modifier = self.b(modifier)
        // The action runs the caller's click handler and then sets confettiState to true for eight
        // seconds. A tap made while confetti is already showing calls the handler again but does
        // not start a second timer.
        val onClick: () -> Unit = remember(onMembershipStartedCardClick, scope) {
          MembershipStartedClickAction(onMembershipStartedCardClick, scope, confettiState)
        }
        UpdateCards.ActionButtonCard(card = update, action = onClick, modifier = modifier0)
      }
      is UpdateCard.MembershipUpgraded -> {
        val modifier0: Modifier = self.b(modifier)
        UpdateCards.HighlightedCard(card = update, modifier = modifier0)
      }
      is UpdateCard.MembershipUpdated -> {
        val modifier0: Modifier = self.b(modifier)
        UpdateCards.PlainCard(card = update, modifier = modifier0)
      }
      is UpdateCard.MembershipCancelled -> {
        val modifier0: Modifier = self.b(modifier)
        val onClick: () -> Unit = remember(onMembershipCancelledCardClick, update) {
          val onClick: (UpdateCard.MembershipCancelled) -> Unit = onMembershipCancelledCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update)
            }
          }
        }
        UpdateCards.LinkCard(card = update, onClick = onClick, modifier = modifier0)
      }
      is UpdateCard.MembershipEnded -> {
        val modifier0: Modifier = self.b(modifier)
        val onClick: () -> Unit = remember(onMembershipEndedCardClick, update) {
          val onClick: (UpdateCard.MembershipEnded) -> Unit = onMembershipEndedCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update)
            }
          }
        }
        UpdateCards.LinkCardWithIcon(card = update, onClick = onClick, modifier = modifier0)
      }
      is UpdateCard.PaymentIssue -> {
        val modifier0: Modifier = self.b(modifier)
        // The payment-issue callback takes no card argument, so it is passed straight through with
        // no remembered wrapper.
        UpdateCards.PaymentIssueCard(card = update, onClick = onPaymentIssueCardClick, modifier = modifier0)
      }
      is UpdateCard.NewMission -> {
        // The find call returns the first reaction whose missionId equals this card's mission id,
        // or null when none matches. If several entries share an id, the later ones are ignored.
        val reactionModel: MissionReaction? = emojiReactions.find {
          it.missionId == update.mission.id
        }
        // With no matching reaction, the card gets an empty persistent list and, on the next line,
        // a null featured emoji.
        val reactionEmoji: PersistentList<MovableReactionState> = reactionModel?.reactions ?: persistentListOf()
        val selectedEmoji: MovableReactionState? = reactionModel?.featured
        // These two callbacks already take the card or reaction themselves, so they are forwarded
        // as they are, without remember.
        val onAddReactionClick: (UpdateCard.NewMission) -> Unit = onAddReactionClick
        val onAllReactionsClick: (MissionReaction) -> Unit = onAllReactionsClick
        // The key is only onEmojiClick because the mission comes in as an argument at call time.
        // Every selection from this card forwards false as the third argument.
        val onEmojiSelection: (MovableReactionState, UpdateCard.NewMission?) -> Unit = remember(onEmojiClick) {
          val onEmojiClick: (MovableReactionState, UpdateCard.NewMission?, Boolean) -> Unit = onEmojiClick
          object : (MovableReactionState, UpdateCard.NewMission?) -> Unit {
            override operator fun invoke(emoji: MovableReactionState, mission: UpdateCard.NewMission?) {
              onEmojiClick(emoji, mission, false)
            }
          }
        }
        val modifier0: Modifier = self.b(modifier)
        val onClick: () -> Unit = remember(onNewMissionCardClick, update) {
          val onClick: (UpdateCard.NewMission) -> Unit = onNewMissionCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update)
            }
          }
        }
        UpdateCards.ReactionsCard(card = update, emojis = reactionEmoji, selectedEmoji = selectedEmoji, onAddReactionClick = onAddReactionClick, onAllReactionsClick = onAllReactionsClick, onEmojiSelected = onEmojiSelection, onClick = onClick, modifier = modifier0)
      }
      is UpdateCard.NewMissionBadge -> {
        val modifier0: Modifier = self.b(modifier)
        val onClick: () -> Unit = remember(onNewMissionBadgeCardClick, update) {
          val onClick: (UpdateCard.NewMissionBadge) -> Unit = onNewMissionBadgeCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update)
            }
          }
        }
        UpdateCards.ButtonCard(card = update, onClick = onClick, modifier = modifier0)
      }
      is UpdateCard.MilestoneMissions -> {
        val modifier0: Modifier = self.b(modifier)
        MissionCardViews.MissionCard(card = update, modifier = modifier0)
      }
      is UpdateCard.ReferralSuccess -> {
        val modifier0: Modifier = self.b(modifier)
        UpdateCards.ReferralCard(card = update, modifier = modifier0)
      }
      is UpdateCard.PersonalMessage -> {
        val modifier0: Modifier = self.b(modifier)
        // The personal-message callback already matches the card's click signature, so it is
        // handed over directly rather than bound to the card here.
        UpdateCards.ClickableTitleCard(card = update, onClick = onPersonalMessageCardClick, modifier = modifier0)
      }
      is UpdateCard.DismissableCta -> {
        val modifier0: Modifier = self.b(modifier)
        val onClick: () -> Unit = remember(onDismissableCtaCardClick, update) {
          val onClick: (UpdateCard.DismissableCta?, UpdateCard.BlogPost?) -> Unit = onDismissableCtaCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update, update.blogPost)
            }
          }
        }
        // Dismissing forwards the card's dividerSpace and publisher alongside the card itself,
        // read from the card at the moment of the click.
        val onDismissClick: () -> Unit = remember(onDismissableCtaCardDismiss, update) {
          val onClick: (DividerSpace, Publisher, UpdateCard.DismissableCta) -> Unit = onDismissableCtaCardDismiss
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update.dividerSpace, update.publisher, update)
            }
          }
        }
        UpdateCards.CtaDismissCard(card = update, onClick = onClick, onDismissClick = onDismissClick, modifier = modifier0)
      }
      is UpdateCard.OnboardingChecklist -> {
        // Keyed only on the callback, since the clicked checklist item is supplied by ItemListCard
        // when it calls this and is not captured from the card.
        val onItemClicked: (UpdateCard.OnboardingChecklist.Item) -> Unit = remember(onOnboardingCardItemClick) {
          val onClick: (UpdateCard.OnboardingChecklist.Item) -> Unit = onOnboardingCardItemClick
          object : (UpdateCard.OnboardingChecklist.Item) -> Unit {
            override operator fun invoke(item: UpdateCard.OnboardingChecklist.Item) {
              onClick(item)
            }
          }
        }
        val modifier0: Modifier = self.b(modifier)
        UpdateCards.ItemListCard(card = update, onItemClicked = onItemClicked, modifier = modifier0)
      }
      is UpdateCard.OneYearMissionUpdate -> {
        val modifier0: Modifier = self.b(modifier)
        // This is bound the same way as the other single-argument cards: the remembered wrapper
        // passes this exact OneYearMissionUpdate to the callback.
        val onClick: () -> Unit = remember(onOneYearUpdateCardClick, update) {
          val onClick: (UpdateCard.OneYearMissionUpdate) -> Unit = onOneYearUpdateCardClick
          object : () -> Unit {
            override operator fun invoke() {
              onClick(update)
            }
          }
        }
        UpdateCards.PaddedClickableCard(card = update, modifier = modifier0, onClick = onClick)
      }
    }
    // Headings get a smaller gap below them than the other cards
    Spacer(modifier = modifier.height(if (isHeading) 18.dp else Dimens.itemSpacing))
  }
}
