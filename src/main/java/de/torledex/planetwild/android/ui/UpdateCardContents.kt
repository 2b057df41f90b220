package de.torledex.planetwild.android.ui

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.mission2.UiMission
import app.theme.AppTheme
import app.theme.Dimens
import coil.compose.AsyncImage
import de.torledex.planetwild.model.MissionReaction
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.updates.UpdateCard
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock

/*
 * The update cards' bodies that the tree calls (UpdateCards.kt, UpdateCardContent4, the updates
 * screen) and holds nowhere, written from their callers.
 */

/** The blog post's picture; a tap opens the post. */
@Composable
fun BlogPostContent(card: UpdateCard.BlogPost, onClick: () -> Unit) = CardPicture(card.imageUrl, card.imageAccessibilityLabel, onClick)

/** The membership's picture; a tap reports the card. */
@Composable
fun MembershipStartedContent(card: UpdateCard.MembershipStarted, onClick: () -> Unit) = CardPicture(card.imageUrl, null, onClick)

/** The badge the new mission earned; a tap opens the badge overlay. */
@Composable
fun NewMissionBadgeContent(card: UpdateCard.NewMissionBadge, onClick: () -> Unit) {
    AsyncImage(
        model = card.mission.attributionBadgeUrl,
        contentDescription = card.mission.name,
        modifier = Modifier.padding(top = Dimens.contentSpacing).size(96.dp).clickable(onClick = onClick),
    )
}

/**
 * The new mission's picture and name (a tap opens its report), then its reactions: each chip
 * reacts with its emoji, the add button opens the picker and the more chip all reactions, each
 * handed the mission's id.
 */
@Composable
fun NewMissionContent(
    card: UpdateCard.NewMission,
    emojiReactions: MissionReaction?,
    onAddReactionClick: (String) -> Unit,
    onAllReactionsClick: (String) -> Unit,
    onEmojiClick: (missionId: String, emojiId: String) -> Unit,
    onClick: () -> Unit,
) {
    Column(Modifier.padding(top = Dimens.contentSpacing).fillMaxWidth().clickable(onClick = onClick)) {
        AsyncImage(
            model = card.mission.cardImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.cardCornerSize)),
            contentScale = ContentScale.Crop,
        )
        Text(text = card.mission.name, color = AppTheme.colors.onSurface, style = AppTheme.typography.headline4)
    }
    reactionRow(
        allEmojiReactions = emojiReactions?.reactions ?: persistentListOf(),
        userReaction = emojiReactions?.featured,
        compact = true,
        onAddReactionClick = { onAddReactionClick(card.mission.id) },
        onAllReactionsClick = { onAllReactionsClick(card.mission.id) },
        onEmojiClick = { onEmojiClick(card.mission.id, it) },
        modifier = Modifier.padding(top = Dimens.space8),
    )
}

/** A milestone of missions funded: MissionCardViews' card; a tap sets off the screen's confetti. */
@Composable
fun MilestoneCard(card: UpdateCard.MilestoneMissions, onClick: () -> Unit, modifier: Modifier = Modifier) =
    MissionCard(card, modifier.clickable(onClick = onClick))

@Composable
private fun CardPicture(imageUrl: String, description: String?, onClick: () -> Unit) {
    AsyncImage(
        model = imageUrl,
        contentDescription = description,
        modifier = Modifier
            .padding(top = Dimens.contentSpacing)
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cardCornerSize))
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}

/** A checklist task with the label and emoji its row shows. */
data class OnboardingChecklistResources(
    val task: UpdateCard.OnboardingChecklist.Task,
    val label: String,
    val emoji: String,
)

/** The round check of a checklist row: filled with a tick once checked, an outline before. */
@Composable
fun ChecklistCheckmark(checked: Boolean, modifier: Modifier?, color: Color?) {
    val tint = color ?: AppTheme.colors.primary
    Box(
        modifier = (modifier ?: Modifier)
            .size(24.dp)
            .surface(CircleShape, if (checked) tint else Color.Transparent, BorderStroke(1.5.dp, tint)),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) Text(text = "\u2713", color = AppTheme.colors.onPrimary)
    }
}

/** The author's name and organisation beside a personal message's photo. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.UpdateTextsContent(card: UpdateCard.PersonalMessage) {
    Text(text = card.authorName, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body14Bold)
    Text(text = card.authorOrganization, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body14Regular)
}

/** A one-pixel-wide outline in [color] around [shape]. */
fun Modifier.outline(shape: Shape, color: Color): Modifier = border(1.dp, color, shape)

/** The status and navigation bars' icons: dark over a light screen when [darkIcons]. */
@Composable
fun SystemBarIcons(darkIcons: Boolean) {
    val view = LocalView.current
    val window = (view.context as? Activity)?.window ?: return
    SideEffect {
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = darkIcons
            isAppearanceLightNavigationBars = darkIcons
        }
    }
}

/** The sample mission the updates screen's preview shows on its cards. */
fun previewMission(number: String, name: String, cardImageUrl: String, badgeUrl: String, color: String) = UiMission(
    id = number, name = name, number = number, title = name, shortDescription = "", emoji = "",
    releaseDate = Clock.System.now(), category = MissionCategory.Forest, cardImageUrl = cardImageUrl,
    backgroundVideoUrl = "", videoUrl = "", oneYearUpdateVideoUrl = null, oneYearUpdateReleaseDate = null,
    oneYearUpdateSquareThumbnailUrl = null, shareText = "", attributionPlan = null, attributionBadgeUrl = badgeUrl,
    backgroundImageUrl = null, introduction = "", reportText1 = "", reportText2 = "", reportPhotoUrls = persistentListOf(),
    videoThumbnailUrl = "", oneYearUpdateThumbnailUrl = null, moneyInvested = "", achievedOutcomes = persistentListOf(),
    idealOutcomes = persistentListOf(), partner = UiMission.Partner("", "", "", ""), links = persistentListOf(),
    shareStickerUrl = "", colorHex = color, textColorHex = "#ffffff", badgeClaimed = false,
)
