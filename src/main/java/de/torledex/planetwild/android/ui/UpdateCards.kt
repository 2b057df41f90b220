/*
 * Turns each UpdateCard variant into a composable by picking one of the shared card shells
 * (ImageCard, BaseCard, or the aliased titled and call-to-action cards) and filling it from the
 * card's fields. Every wrapper passes either the card's isRead flag or a fixed false as `enabled`.
 * Click handling moves downward: callbacks from the caller go either straight to the shell or into
 * a variant-specific content composable placed in the shell's trailing slot. HeadingCard stands
 * apart and draws a status dot plus a date label whose pattern depends on how long ago the date
 * was.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.updates.UpdateCard
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toJavaLocalDate
import java.util.Locale.getDefault as currentLocale
import de.torledex.planetwild.model.MissionReaction
import androidx.compose.foundation.shape.CircleShape
import de.torledex.planetwild.model.updates.OnboardingTaskId
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import de.torledex.planetwild.android.ui.surface as shapedBackground
import de.torledex.planetwild.android.ui.BaseUpdateCard as TitledCard
import de.torledex.planetwild.android.ui.ActionCard as CtaCard
import de.torledex.planetwild.android.ui.BaseUpdateCardContent as PersonalMessageContent

/**
 * Shows the account-created card as an image card and passes no credit, click handler or label
 * flag.
 */
@Composable
fun InfoCard(card: UpdateCard.AccountCreated, modifier: Modifier = Modifier) = ImageCard(
    enabled = card.isRead,
    title = card.title,
    body = card.body,
    imageUrl = card.imageUrl,
    modifier = modifier,
)

/**
 * The card body becomes the subtitle, and the click handler goes to BlogPostContent in the slot
 * rather than to the shell.
 */
@Composable
fun ClickableCard(
    card: UpdateCard.BlogPost,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = TitledCard(
    enabled = card.isRead,
    title = card.title,
    subtitle = card.body,
    modifier = modifier,
) {
    BlogPostContent(card = card, onClick = onClick)
}

@Composable
fun CtaDismissCard(
    card: UpdateCard.DismissableCta,
    onCtaClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) = BaseCard(
    enabled = card.isRead,
    modifier = modifier
) {
    // The value built from the card and both callbacks is invoked with the content lambda's
    // receiver, so it draws inside BaseCard's content scope.
    UpdateCardContent3(card, onCtaClick, onDismissClick)(this)
}

/**
 * A click handler is passed only when the card has a linkUrl, so a message without a link gets
 * null. The accessibility label goes in as the image credit, and hasPassiveConfetti drives
 * showLabel.
 */
@Composable
fun OptionalActionCard(
    card: UpdateCard.GenericMessage,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ImageCard(
    enabled = card.isRead,
    title = card.title,
    body = card.body,
    imageUrl = card.imageUrl,
    credit = card.imageAccessibilityLabel,
    onClick = if (card.linkUrl != null) onClick else null,
    showLabel = card.hasPassiveConfetti,
    modifier = modifier,
)

/**
 * actionText is the call-to-action text. As with the generic message, onClick becomes null when
 * linkUrl is null.
 */
@Composable
fun LinkCard(
    card: UpdateCard.MembershipCancelled,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = CtaCard(
    enabled = card.isRead,
    title = card.title,
    body = card.body,
    cta = card.actionText,
    onClick = if (card.linkUrl != null) onClick else null,
    modifier = modifier,
)

/**
 * Built exactly like LinkCard, but from the membership-ended variant.
 */
@Composable
fun LinkCardWithIcon(
    card: UpdateCard.MembershipEnded,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = CtaCard(
    enabled = card.isRead,
    title = card.title,
    body = card.body,
    cta = card.actionText,
    onClick = if (card.linkUrl != null) onClick else null,
    modifier = modifier,
)

@Composable
fun ActionButtonCard(
    card: UpdateCard.MembershipStarted,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = TitledCard(
    enabled = card.isRead,
    title = card.title,
    subtitle = card.body,
    modifier = modifier,
) {
    MembershipStartedContent(card = card, onClick = onClick)
}

@Composable
fun PlainCard(
    card: UpdateCard.MembershipUpdated,
    modifier: Modifier = Modifier,
) = ImageCard(
    enabled = card.isRead,
    title = card.title,
    body = card.body,
    imageUrl = card.imageUrl,
    modifier = modifier,
)

/**
 * Same as PlainCard except that showLabel is always true.
 */
@Composable
fun HighlightedCard(
    card: UpdateCard.MembershipUpgraded,
    modifier: Modifier = Modifier,
) = ImageCard(
    enabled = card.isRead,
    title = card.title,
    body = card.body,
    imageUrl = card.imageUrl,
    showLabel = true,
    modifier = modifier,
)

@Composable
fun ButtonCard(
    card: UpdateCard.NewMissionBadge,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = TitledCard(
    enabled = card.isRead,
    title = card.title,
    subtitle = card.body,
    modifier = modifier,
) {
    NewMissionBadgeContent(card = card, onClick = onClick)
}

/**
 * emojiReactions may be null. It and the three reaction callbacks are forwarded unchanged to
 * NewMissionContent, which receives the mission and emoji ids from its own callers.
 */
@Composable
fun ReactionsCard(
    card: UpdateCard.NewMission,
    emojiReactions: MissionReaction?,
    onAddReactionClick: (String) -> Unit,
    onAllReactionsClick: (String) -> Unit,
    onEmojiClick: (missionId: String, emojiId: String) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = TitledCard(
    enabled = card.isRead,
    title = card.title,
    subtitle = card.body,
    modifier = modifier,
) {
    NewMissionContent(
        card = card,
        emojiReactions = emojiReactions,
        onAddReactionClick = onAddReactionClick,
        onAllReactionsClick = onAllReactionsClick,
        onEmojiClick = onEmojiClick,
        onClick = onClick,
    )
}

@Composable
fun ItemListCard(
    card: UpdateCard.OnboardingChecklist,
    onItemClick: (OnboardingTaskId) -> Unit,
    modifier: Modifier = Modifier,
) = TitledCard(
    enabled = card.isRead,
    title = card.title,
    subtitle = card.body,
    modifier = modifier,
) {
    // Content is called with the UpdateCardContent4 instance as its receiver, inside the titled
    // card's slot.
    with(UpdateCardContent4(card, onItemClick)) { Content() }
}

/**
 * onClick is declared after modifier, so a caller can supply it as a trailing lambda.
 */
@Composable
fun ClickableTitleCard(
    card: UpdateCard.OneYearMissionUpdate,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = TitledCard(
    enabled = card.isRead,
    title = card.title,
    subtitle = card.body,
    modifier = modifier,
) {
    UpdateCardContent5(onClick, card)(this)
}

/**
 * Reads nothing from the card. The title, body and call-to-action are fixed strings, enabled is
 * always false, the surface colour is forced, and onClick is always passed.
 */
@Composable
fun PaymentIssueCard(
    card: UpdateCard.PaymentIssue,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = CtaCard(
    enabled = false,
    title = "Payment issue \uD83D\uDEA8",
    body = "There seems to be a problem with your payment. Head over to the payment settings to ressolve the issue.",
    cta = "Check payment",
    onClick = onClick,
    color = AppTheme2.colors.surface,
    modifier = modifier,
)

/**
 * The callback takes a String, which PersonalMessageContent supplies through onLinkClick. The
 * content is inset 20dp only at its start edge.
 */
@Composable
fun PaddedClickableCard(
    card: UpdateCard.PersonalMessage,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) = BaseCard(
    enabled = card.isRead,
    modifier = modifier,
    contentPadding = PaddingValues(start = 20.dp),
) {
    PersonalMessageContent(card = card, onLinkClick = onClick)
}

@Composable
fun ReferralCard(
    card: UpdateCard.ReferralSuccess,
    modifier: Modifier = Modifier,
) {
    // Only imageUrl comes from the card; the title and body are fixed text and enabled is always
    // false.
    ImageCard(
        enabled = false,
        title = "You\u2019ve referred a friend!",
        body = "Well done Alex, you have referred a friend to Evergrove. To thank you, we are planting six additional trees in our Senegal mission. We\u2019ve also sent you an email confirmation \uD83D\uDC4C",
        imageUrl = card.imageUrl,
        modifier = modifier,
    )
}

/**
 * Lays out a dot and a date caption in one row, 8 spacing units apart and centred vertically.
 */
@Composable
fun HeadingCard(
    heading: UpdateCard.Heading,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indicator dot, colored when the heading is highlighted
        val dotColor by animateColorAsState(
            targetValue = if (!heading.isRead) AppTheme2.colors.accent else AppTheme2.colors.background
        )
        // The circular background is applied before the size, giving a filled 16dp dot whose
        // colour animates between accent and background.
        Box(modifier = Modifier
            .shapedBackground(shape = CircleShape, color = dotColor)
            .size(16.dp))
        val date = heading.displayDate
        // Elapsed time is measured from midnight at the start of the date in the device's time
        // zone.
        val displayDate = date.atStartOfDayIn(TimeZone.currentSystemDefault())
        val duration = Clock.System.now() - displayDate
        // Compares against exactly 365 days. A date 400 days back shows its year, a date 30 days
        // back shows only day and month, and a future date gives a negative duration, which also
        // omits the year.
        val formatter = if (duration > 365.days) {
            // Passing the default locale makes the month name follow the device language.
            DateTimeFormatter.ofPattern("d MMMM yyyy", currentLocale())
        } else {
            DateTimeFormatter.ofPattern("d MMMM", currentLocale())
        }
        // The formatter receives the calendar date, converted to java.time because
        // DateTimeFormatter only accepts java.time types.
        Text(
            text = with(formatter) { format(date.toJavaLocalDate()) },
            color = AppTheme2.colors.onSurface,
            style = AppTheme2.typography.caption,
        )
    }
}
