/*
 * Renders the detail screen for one mission with Jetpack Compose and a Media3 video header.
 * showMissionScreen holds no screen state of its own: the caller passes the mission, the current
 * MissionListState and every callback, and the status value decides which dialog, photo viewer,
 * badge overlay or bottom sheet is shown. Below a parallax video it scrolls a column built by
 * showMissionContent, which hands off to the smaller section builders for photos, stats, the
 * one-year update card, the partner and the links. The update card reports its position upward so
 * the floating hint button can scroll to it. showMissionPreview drives the screen with a local
 * ExoPlayer and a status variable that its callbacks switch.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import de.torledex.planetwild.android.ui.ReactionPicker as AllReactionsContent
import de.torledex.planetwild.android.ui.BadgeOverlay
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.MissionItem as ContributionCard
import de.torledex.planetwild.android.ui.EmojiPickerContent
import de.torledex.planetwild.android.ui.reactionRow as EmojiReactionRow
import de.torledex.planetwild.android.ui.PromptDialog as ErrorDialog
import de.torledex.planetwild.android.ui.ImmutablePlayer
import de.torledex.planetwild.android.ui.LabelStyle
import de.torledex.planetwild.android.ui.createMission
import de.torledex.planetwild.android.ui.MissionShareSheetContent
import de.torledex.planetwild.android.ui.PhotoViewer
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import de.torledex.planetwild.android.ui.Sheet
import de.torledex.planetwild.android.ui.NavigationTopBar as TopBar
import de.torledex.planetwild.android.ui.UpsellSheetContent
import de.torledex.planetwild.android.ui.VideoPlayerView
import de.torledex.planetwild.model.share.ShareItem
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import formatting.TextFormatter.formatDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import app.mission2.ScreenAction as MissionListState
import app.mission2.UiMission
import de.torledex.planetwild.model.Emoji
import de.torledex.planetwild.model.MissionReaction
import app.format.MissionFormatter.textColorFor as missionShareLink
import app.format.MissionFormatter.colorFor as missionShareText
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.AppTheme as Theme

/**
 * Lays out one label and one value side by side, the label in the primary text color and the value
 * in the secondary one. The caller supplies the modifier, so any padding comes from there;
 * showStatSections passes horizontal Dimens.large padding.
 */
@Composable
fun showStatRow(
    label: String,
    value: String,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.medium)
    ) {
        Text(
            text = label,
            color = Theme.colors.textPrimary,
            style = Theme.typography.titleSmall
        )
        Text(
            text = value,
            color = Theme.colors.textSecondary,
            style = Theme.typography.body
        )
    }
}

/**
 * Prints the given title as a headline, then two fixed headings. Each heading is followed by one
 * showStatRow per DebriefItem, with the emoji as label and the text as value: idealOutcomes go
 * under the first heading and achievedOutcomes under the second. An empty list leaves its heading
 * with nothing below it. showMissionContent passes mission.moneyInvested as the title.
 */
@Composable
fun ColumnScope.showStatSections(
    title: String,
    idealOutcomes: ImmutableList<UiMission.DebriefItem>,
    achievedOutcomes: ImmutableList<UiMission.DebriefItem>
) {
    AppTheme(false) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = Dimens.large),
            color = Theme.colors.textPrimary,
            style = Theme.typography.headline
        )
    }
    Text(
        text = stringResource(2131820874),
        modifier = Modifier
            .padding(top = Dimens.large, bottom = Dimens.small)
            .padding(horizontal = Dimens.large),
        color = Theme.colors.textPrimary,
        style = Theme.typography.titleSmall
    )
    idealOutcomes.forEach { showStatRow(it.emoji, it.text, Modifier.padding(horizontal = Dimens.large)) }
    Text(
        text = stringResource(2131820876),
        modifier = Modifier
            .padding(top = Dimens.large, bottom = Dimens.small)
            .padding(horizontal = Dimens.large),
        color = Theme.colors.textPrimary,
        style = Theme.typography.titleSmall
    )
    achievedOutcomes.forEach { showStatRow(it.emoji, it.text, Modifier.padding(horizontal = Dimens.large)) }
}

/**
 * Renders a headline marked as an accessibility heading, then one blue ChevronButton per link in
 * list order, spaced by Dimens.small. A tap passes only link.url to onLinkClick; the label is just
 * display text. showMissionContent calls this only for a non-empty list, so the heading never
 * stands alone there.
 */
@Composable
fun ColumnScope.showLinkList(
    links: ImmutableList<UiMission.Link>,
    onLinkClick: (String) -> Unit
) {
    Text(
        text = stringResource(2131820879),
        modifier = Modifier
            .padding(top = Dimens.xLarge, bottom = Dimens.medium)
            .padding(horizontal = Dimens.large)
            .semantics { heading() },
        color = Theme.colors.textPrimary,
        style = Theme.typography.headline
    )
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
        links.forEach { link ->
            ChevronButton(
                onClick = { onLinkClick(link.url) },
                text = link.label,
                modifier = Modifier.padding(horizontal = Dimens.large),
                style = LabelStyle.Blue
            )
        }
    }
}

/**
 * Builds the scrolling body of the mission screen in a fixed order: card image, reaction row,
 * optional contribution card, introduction, video thumbnail, optional photo section, stats,
 * optional one-year update card, divider, optional partner and links, then a centered footer with
 * the release date. It holds no state. Every tap goes straight out through a callback, and the
 * update card's screen position is forwarded through oneYearUpdateRenderedPosition.
 */
@Composable
fun ColumnScope.showMissionContent(
    mission: UiMission,
    showAttributionPlan: Boolean,
    emojiReactions: ImmutableList<MissionReaction>,
    oneYearUpdateRenderedPosition: (Float) -> Unit,
    onPhotoClick: (Int) -> Unit,
    onVideoClick: () -> Unit,
    onVideoOneYearUpdateClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onContributionClick: () -> Unit,
    onAddReactionClick: () -> Unit,
    onAllReactionsClick: () -> Unit,
    onEmojiClick: (String, Boolean) -> Unit
) {
    // Only the first reaction entry whose missionId matches is used. When none matches, the row
    // below gets an empty list and a null featured value.
    val missionReaction = emojiReactions.firstOrNull { it.missionId == mission.id }
    // aspectRatio sets height = width / 1.9565217, so a 360dp wide card image is 184dp tall; Crop
    // fills that box and trims whatever overflows.
    AsyncImage(
        model = mission.cardImageUrl,
        contentDescription = mission.title,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.9565217f),
        contentScale = ContentScale.Crop
    )
    // Taps on an existing emoji here pass false as the second argument of onEmojiClick. The emoji
    // picker sheet in showMissionScreen passes true, so the flag separates a tap in this row from
    // a pick in the picker.
    EmojiReactionRow(
        missionReaction?.reactions ?: persistentListOf(),
        missionReaction?.featured,
        true,
        onAddReactionClick,
        onAllReactionsClick,
        { emoji -> onEmojiClick(emoji, false) },
        Modifier
            .padding(top = Dimens.medium - Dimens.xxSmall)
            .padding(horizontal = Dimens.xLarge),
        Alignment.Center,
        Arrangement.Center
    )
    // The card is hidden in one case only: showAttributionPlan is true and the mission has no
    // attribution plan. For example, (true, false) gives !(true && true) = false, so the card is
    // hidden. Any other combination shows it.
    val showContribution = !(showAttributionPlan && !mission.hasAttributionPlan)
    if (showContribution) {
        ContributionCard(
            mission,
            onContributionClick,
            Modifier
                .padding(top = Dimens.xxLarge - Dimens.xxSmall)
                .padding(horizontal = Dimens.large),
            PaddingValues(start = 0.dp, top = Dimens.medium, end = Dimens.large, bottom = Dimens.medium)
        )
    }
    // The top gap depends on the card above. It is Dimens.large after the contribution card;
    // otherwise it is the same xxLarge minus xxSmall gap the card would have taken, so the heading
    // starts where the card would have started.
    Text(
        text = stringResource(2131820877),
        modifier = Modifier
            .padding(top = if (showContribution) Dimens.large else Dimens.xxLarge - Dimens.xxSmall)
            .padding(horizontal = Dimens.large)
            .semantics { heading() },
        color = Theme.colors.textPrimary,
        style = Theme.typography.headline
    )
    Text(
        text = mission.introduction,
        modifier = Modifier.padding(horizontal = Dimens.large),
        color = Theme.colors.textSecondary,
        style = Theme.typography.body
    )
    // The video thumbnail is drawn whatever the other fields hold, and a tap on it calls
    // onVideoClick.
    showClickableImage(mission.videoThumbnailUrl, onVideoClick)
    // The photo section, including its heading and both report texts, is skipped entirely when
    // there are no report photos.
    if (mission.reportPhotoUrls.isNotEmpty()) {
        showPhotoSection(mission.reportText1, mission.reportText2, mission.reportPhotoUrls, onPhotoClick)
    }
    showStatSections(mission.moneyInvested, mission.idealOutcomes, mission.achievedOutcomes)
    // The update card needs both a video URL and a thumbnail URL. If either is null the card is
    // not composed, and oneYearUpdateRenderedPosition is never called, so the scroll target kept
    // in showMissionScreen stays at its initial 0.
    if (mission.oneYearUpdateVideoUrl != null) {
        val thumbnailUrl = mission.oneYearUpdateThumbnailUrl
        if (thumbnailUrl != null) {
            showUpdateCard(
                thumbnailUrl,
                mission.oneYearUpdateReleaseDate,
                oneYearUpdateRenderedPosition,
                onVideoOneYearUpdateClick
            )
        }
    }
    AppTheme(false) {
        HorizontalDivider(modifier = Modifier.padding(top = Dimens.xLarge))
    }
    // A blank partner name drops the whole partner block, including the photo, location and text.
    if (mission.partner.name.isNotBlank()) {
        showPartnerCard(mission.partner)
    }
    if (mission.links.isNotEmpty()) {
        showLinkList(mission.links, onLinkClick)
    }
    // align is available because this function runs in ColumnScope; this text and the formatted
    // release date below form the centered footer.
    Text(
        text = stringResource(2131820875),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = Dimens.xxxLarge),
        color = Theme.colors.textMuted,
        textAlign = TextAlign.Center,
        style = Theme.typography.footnote
    )
    Text(
        text = formatDate(mission.releaseDate),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        color = Theme.colors.textTertiary,
        textAlign = TextAlign.Center,
        style = Theme.typography.footnote
    )
}

/**
 * Composes the full mission screen from state the caller owns. status selects the overlay: Error
 * shows the dialog, Photos the viewer, Badge the overlay, and Share, Upsell, AddReaction and
 * AllReactions each open their own sheet; any other value shows none of them. mission may be null.
 * In that case the top bar and share sheet get empty text, the photo viewer gets an empty list and
 * the scrolling content is not composed at all.
 */
@Composable
fun showMissionScreen(
    player: ImmutablePlayer?,
    mission: UiMission?,
    showUpdateHint: Boolean,
    showAttributionPlan: Boolean,
    status: MissionListState,
    selectedPhotoIndex: Int,
    userName: String,
    shareItems: ImmutableList<ShareItem>,
    emojis: ImmutableList<Emoji>,
    emojiReactions: ImmutableList<MissionReaction>,
    emojiQuery: String,
    onUpClick: () -> Unit,
    onShareClick: () -> Unit,
    onShareItemClick: (ShareItem) -> Unit,
    onShareDismiss: () -> Unit,
    onPhotoClick: (Int) -> Unit,
    onPhotoDismiss: () -> Unit,
    onVideoClick: () -> Unit,
    onVideoOneYearUpdateClick: () -> Unit,
    onContributionClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onAddReactionClick: () -> Unit,
    onAllReactionsClick: () -> Unit,
    onEmojiClick: (String, Boolean) -> Unit,
    onEmojiQueryChange: (String) -> Unit,
    onBadgeOverlayDismiss: () -> Unit,
    onAddReactionSheetDismiss: () -> Unit,
    onAllReactionsSheetDismiss: () -> Unit,
    onUpsellSheetCtaClick: () -> Unit,
    onUpsellSheetDismiss: () -> Unit,
    onErrorDismiss: () -> Unit
) {
    if (status == MissionListState.Error) {
        ErrorDialog(onErrorDismiss, stringResource(2131820776), stringResource(2131820775))
    }
    // The index that showPhotoSection hands to onPhotoClick is a position in
    // mission.reportPhotoUrls, the same list passed here. Once the caller stores it as
    // selectedPhotoIndex, both refer to the same photo.
    PhotoViewer(
        status == MissionListState.Photos,
        mission?.reportPhotoUrls ?: persistentListOf(),
        onPhotoDismiss,
        null,
        selectedPhotoIndex
    )
    BadgeOverlay(status == MissionListState.Badge, mission, userName, onBadgeOverlayDismiss)
    // Share, AddReaction and AllReactions are tested with `is`; Error, Photos, Badge and Upsell are
    // compared with `==`. Each is a single object, so both tests agree.
    Sheet(showSheet = status is MissionListState.Share, onDismiss = onShareDismiss) {
        // missionShareText and missionShareLink each receive the mission as is, possibly null;
        // only the name is defaulted to an empty string here.
        MissionShareSheetContent(
            mission?.name ?: "",
            missionShareText(mission),
            missionShareLink(mission),
            shareItems,
            onShareItemClick
        )
    }
    Sheet(showSheet = status == MissionListState.Upsell, onDismiss = onUpsellSheetDismiss) {
        UpsellSheetContent(stringResource(2131821141), onUpsellSheetDismiss, onUpsellSheetCtaClick)
    }
    Sheet(
        showSheet = status is MissionListState.AddReaction,
        onDismiss = onAddReactionSheetDismiss,
        windowInsets = WindowInsets.statusBars
    ) {
        // Picks from this sheet call onEmojiClick with true. emojiQuery is only displayed here:
        // edits come back through onEmojiQueryChange for the caller to store and pass in again.
        EmojiPickerContent(
            emojiQuery,
            emojis,
            onAddReactionSheetDismiss,
            onEmojiQueryChange,
            { emoji: String -> onEmojiClick(emoji, true) }
        )
    }
    Sheet(
        showSheet = status is MissionListState.AllReactions,
        onDismiss = onAllReactionsSheetDismiss,
        windowInsets = WindowInsets.statusBars
    ) {
        // Looks up reactions the same way showMissionContent does. With a null mission the match
        // is made against a null id, and if nothing matches the sheet gets an empty list.
        val entries = emojiReactions.firstOrNull { it.missionId == mission?.id }?.reactions ?: persistentListOf()
        AllReactionsContent(
            entries,
            onAllReactionsSheetDismiss,
            { emoji -> onEmojiClick(emoji, false) },
            onAddReactionClick
        )
    }
    AppTheme(true) {
        // scrollState is shared by the video's parallax offset, the scrolling content column and
        // the hint button, so all three read the same scroll value.
        val scrollState = rememberScrollState()
        // Holds the update card's offset within the scrolled content, in pixels. It starts at 0f
        // and is written only from showUpdateCard's position callback.
        val oneYearUpdatePosition = remember { mutableFloatStateOf(0f) }
        Box(Modifier.fillMaxSize()) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Theme.colors.background)
            ) {
                TopBar(onUpClick, Modifier.zIndex(1f), mission?.name ?: "") {
                    IconButton(onClick = onShareClick) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                }
                Box {
                    // The video height is screen width / 0.6097561, about 1.64 times the width: a
                    // 360dp wide screen gives a 590.4dp tall video.
                    val videoHeight = LocalConfiguration.current.screenWidthDp.dp / 0.6097561f
                    // Parallax: the video moves at half the scroll speed
                    Box(Modifier.graphicsLayer { translationY = -scrollState.value / 2f }) {
                        // rememberSaveable keeps the flag across configuration changes, so a
                        // poster hidden after the first rendered frame stays hidden after
                        // recreation. The flag starts true, so the background image covers the
                        // player until video frames appear.
                        var isPosterVisible by rememberSaveable { mutableStateOf(true) }
                        // Hides the poster image once the video shows its first frame
                        val listener = remember {
                            object : Player.Listener {
                                override fun onRenderedFirstFrame() {
                                    isPosterVisible = false
                                }
                            }
                        }
                        VideoPlayerView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(videoHeight),
                            player = player?.player
                        ) {
                            // Attaches the shared player to this PlayerView and registers the
                            // remembered listener on it; that listener is what sets
                            // isPosterVisible to false.
                            val playerView: PlayerView = this
                            playerView.player = player?.player
                            player?.player?.addListener(listener)
                        }
                        // When isPosterVisible flips to false, the poster fades out over tween's
                        // default 300ms. It is declared after the player inside the same Box, so
                        // it is drawn above the player until then.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = isPosterVisible,
                            enter = fadeIn(),
                            exit = fadeOut(animationSpec = tween())
                        ) {
                            AsyncImage(
                                model = mission?.backgroundImageUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // matchParentSize makes the gradient span the whole video box. It stays
                        // transparent down to half the box height, darkens to black at 80%, and is
                        // black below that, which darkens the lower video where the content column
                        // overlaps it.
                        Box(
                            Modifier
                                .background(
                                    Brush.verticalGradient(
                                        0.5f to Color.Transparent,
                                        0.8f to Color.Black
                                    )
                                )
                                .matchParentSize()
                        )
                    }
                    // The scrolling column lies over the video in the same Box. Its top padding is
                    // half the video height and sits inside verticalScroll, so it scrolls away
                    // with the content; at scroll 0 on a 360dp wide screen the content starts
                    // 295.2dp down, plus the system bar inset.
                    if (mission != null) {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .verticalScroll(scrollState)
                                .systemBarsPadding()
                                .padding(top = videoHeight / 2)
                                .padding(bottom = Dimens.xxxLarge)
                        ) {
                            // positionInRoot shrinks as the content scrolls, so the current scroll
                            // value is added back to get an offset that does not depend on scroll.
                            // For example, a card at y=1500 with scroll 0 stores 1500, and the
                            // same card at y=1100 with scroll 400 also stores 1500.
                            showMissionContent(
                                mission = mission,
                                showAttributionPlan = showAttributionPlan,
                                emojiReactions = emojiReactions,
                                oneYearUpdateRenderedPosition = { position ->
                                    oneYearUpdatePosition.floatValue = position + scrollState.value
                                },
                                onPhotoClick = onPhotoClick,
                                onVideoClick = onVideoClick,
                                onVideoOneYearUpdateClick = onVideoOneYearUpdateClick,
                                onLinkClick = onLinkClick,
                                onContributionClick = onContributionClick,
                                onAddReactionClick = onAddReactionClick,
                                onAllReactionsClick = onAllReactionsClick,
                                onEmojiClick = onEmojiClick
                            )
                        }
                    }
                }
            }
            // Initialised from showUpdateHint only on first composition, so later changes to the
            // parameter are ignored. Once the button is tapped, the false value also survives
            // configuration changes.
            var isUpdateHintVisible by rememberSaveable { mutableStateOf(showUpdateHint) }
            val scope = rememberCoroutineScope()
            AppTheme(false) {
                // Scrolls down to the one-year update
                AnimatedVisibility(
                    visible = isUpdateHintVisible,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = Dimens.large)
                ) {
                    // Hides the button first, then launches the scroll in the composition's
                    // coroutine scope because animateScrollTo suspends. The float target is
                    // truncated to whole pixels.
                    ChevronButton(
                        onClick = {
                            isUpdateHintVisible = false
                            scope.launch {
                                scrollState.animateScrollTo(oneYearUpdatePosition.floatValue.toInt())
                            }
                        },
                        text = stringResource(2131820884),
                        modifier = Modifier,
                        style = LabelStyle.Blue
                    )
                }
            }
        }
    }
}

@Composable
fun showMissionPreview() {
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    var status by remember { mutableStateOf<MissionListState>(MissionListState.Idle) }
    var selectedPhotoIndex by remember { mutableIntStateOf(0) }
    val shareItems = persistentListOf(ShareItem.Copy, ShareItem.InstagramStories, ShareItem.More)
    val exampleMission = createMission(
        "2",
        "Mission 2",
        "2",
        "Save the coral reef",
        "Ocean floor clean-up",
        "\uD83E\uDEB8",
        "https://assets.example/mission2_card.webp",
        "https://videos.example/mission2_background.mp4",
        null,
        SubscriptionPlan.Legend,
        "https://assets.example/mission2_badge.webp",
        null,
        "We teamed up with Coral Soul from Spain to clean up the ocean floor" +
                " 40 meters beyond the sea, and save a marine paradise that was slowly turning" +
                " into a coral graveyard.",
        "We’re saving a lynx baby and are helping to protect" +
                " these rare animals. We’re providing 30 wildlife cameras, and a GPS collar" +
                " for a Lynx baby that’s being released back into the wild – so we can track" +
                " how the general lynx population and the baby are developing.",
        "The fact that Lynx are so hard to trace or spot make them the perfect surprise" +
                " hunters. They stalk their prey for hours and then jump out and kill with a single" +
                " and precise bite to the throat.",
        persistentListOf(
            "https://assets.example/report_photo_1.png",
            "https://assets.example/report_photo_2.png",
            "https://assets.example/report_photo_3.png"
        ),
        "https://assets.example/mission2_youtube_thumbnail.webp",
        persistentListOf(
            UiMission.DebriefItem("🤿", "Tech for at least ten years"),
            UiMission.DebriefItem("💨", "Increased underwater speed and safety")
        ),
        persistentListOf(
            UiMission.DebriefItem("🌊", "Free entire reef from fishing nets & debris"),
            UiMission.DebriefItem("🐠", "Restore ecosystem to its full potential"),
            UiMission.DebriefItem("🪸", "Save Orange Tree coral from extinction")
        ),
        UiMission.Partner(
            "https://assets.example/ztp.webp",
            "Max Berger",
            "Harz National Park",
            "Our partner Max Berger has become a protector of lynx in Germany." +
                    " He was crucial in bringing back the species after 150 years of extinction" +
                    "le started the program 20 years ago and has grown the population" +
                    " to almost 100 animals today."
        ),
        persistentListOf(
            UiMission.Link("Harz National Park", "https://www.google.com"),
            UiMission.Link("Max Berger Fanclub", "https://www.google.com")
        ),
        "#232CFF"
    )
    // The single entry uses exampleMission.id, so the firstOrNull lookups in showMissionContent
    // and in the all-reactions sheet both find it. Its nine MovableReactionState values feed both
    // the row and the sheet.
    val emojiReactions = persistentListOf(
        MissionReaction(
            exampleMission.id,
            persistentListOf(
                MissionReaction.MovableReactionState("🐝", 4, false),
                MissionReaction.MovableReactionState("🪼", 3, true),
                MissionReaction.MovableReactionState("🐤", 3, false),
                MissionReaction.MovableReactionState("🪐", 3, true),
                MissionReaction.MovableReactionState("🧥", 2, true),
                MissionReaction.MovableReactionState("🥳", 1, true),
                MissionReaction.MovableReactionState("🔇", 1, false),
                MissionReaction.MovableReactionState("🧠", 1, true),
                MissionReaction.MovableReactionState("🚀", 1, false)
            ),
            null
        )
    )
    // LocalInspectionMode is true when tooling previews render the composable. There no player is
    // built, and the poster image stays visible because no first frame is ever rendered.
    val player: ExoPlayer? = if (isInspectionMode) {
        null
    } else {
        // remember keeps one player for the life of this composition; building it directly in the
        // body would create a new ExoPlayer on every recomposition.
        remember {
            val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.Builder().setUri(exampleMission.videoUrl).build())
            ExoPlayer.Builder(context).build().apply {
                // playWhenReady starts playback as soon as prepare has buffered enough, and
                // REPEAT_MODE_ONE loops the single media item.
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ONE
                setMediaSource(mediaSource)
                prepare()
            }
        }
    }
    // Keyed on player, so the player is released when the preview leaves composition or the key
    // changes; when it is null there is nothing to release.
    DisposableEffect(player) {
        onDispose { player?.release() }
    }
    // ImmutablePlayer wraps the ExoPlayer only when one exists. The update hint starts visible and
    // showAttributionPlan is false, so the contribution card is shown. Callbacks follow
    // showMissionScreen's parameter order. Share, photo, contribution, add-reaction and
    // all-reactions clicks set a status; the five share, photo, badge and reaction-sheet dismisses
    // set Idle. The rest do nothing, so Error and Upsell are never reached here.
    showMissionScreen(
        player?.let { ImmutablePlayer(it) },
        exampleMission,
        true,
        false,
        status,
        selectedPhotoIndex,
        "John",
        shareItems,
        persistentListOf(Emoji(1, "vulcan salute", "", "🖖")),
        emojiReactions,
        "",
        {},
        { status = MissionListState.Share },
        {},
        { status = MissionListState.Idle },
        { index ->
            selectedPhotoIndex = index
            // Both writes happen in the same event, so the next recomposition sees the new index
            // together with the Photos status.
            status = MissionListState.Photos
        },
        { status = MissionListState.Idle },
        {},
        {},
        { status = MissionListState.Badge },
        {},
        { status = MissionListState.AddReaction },
        { status = MissionListState.AllReactions },
        { _, _ -> },
        {},
        { status = MissionListState.Idle },
        { status = MissionListState.Idle },
        { status = MissionListState.Idle },
        {},
        {},
        {}
    )
}

/**
 * Shows a heading, the optional photoTitle, a row of up to three square thumbnails and the
 * optional photoDescription; blank texts are skipped. Each thumbnail is clickable with Role.Image
 * and reports its position in imageUrls. showMissionContent passes mission.reportPhotoUrls here,
 * the same list the photo viewer in showMissionScreen receives.
 */
@Composable
fun ColumnScope.showPhotoSection(
    photoTitle: String,
    photoDescription: String,
    imageUrls: ImmutableList<String>,
    onClick: (Int) -> Unit
) {
    Text(
        text = stringResource(2131820880),
        modifier = Modifier
            .padding(top = Dimens.xLarge)
            .padding(horizontal = Dimens.large)
            .semantics { heading() },
        color = Theme.colors.textPrimary,
        style = Theme.typography.headline
    )
    if (photoTitle.isNotBlank()) {
        Text(
            text = photoTitle,
            modifier = Modifier.padding(horizontal = Dimens.large),
            color = Theme.colors.textSecondary,
            style = Theme.typography.body
        )
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = Dimens.medium)
            .padding(horizontal = Dimens.small),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceXs)
    ) {
        // Only the first three URLs are drawn, so only indexes 0 to 2 can be reported even for a
        // longer list. weight(1f) gives each thumbnail an equal share of the row and
        // aspectRatio(1f) keeps it square. With two URLs, each takes half the width minus the
        // spacing.
        imageUrls.take(3).forEachIndexed { index, url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(Dimens.cornerMedium))
                    .clickable(role = Role.Image) { onClick(index) },
                contentScale = ContentScale.FillWidth
            )
        }
    }
    if (photoDescription.isNotBlank()) {
        Text(
            text = photoDescription,
            modifier = Modifier
                .padding(top = Dimens.xLarge)
                .padding(horizontal = Dimens.large),
            color = Theme.colors.textSecondary,
            style = Theme.typography.body
        )
    }
}

/**
 * Shows a heading, then the partner photo as an 80dp circle beside the name and location, then the
 * partner text below.
 */
@Composable
fun ColumnScope.showPartnerCard(partner: UiMission.Partner) {
    Text(
        text = stringResource(2131820881),
        modifier = Modifier
            .padding(top = Dimens.xLarge)
            .padding(horizontal = Dimens.large)
            .semantics { heading() },
        color = Theme.colors.textPrimary,
        style = Theme.typography.headline
    )
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum height. The column's
    // fillMaxHeight then matches that height, so Arrangement.Center centres name and location
    // against the 80dp photo when the text is shorter.
    Row(
        Modifier
            .padding(vertical = Dimens.medium)
            .height(IntrinsicSize.Min)
            .padding(horizontal = Dimens.large)
    ) {
        AsyncImage(
            model = partner.photoUrl,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(
            Modifier
                .fillMaxHeight()
                .padding(start = Dimens.small),
            verticalArrangement = Arrangement.Center
        ) {
            Text(text = partner.name, color = Theme.colors.textHighlight, style = Theme.typography.titleMedium)
            Text(
                text = partner.location,
                modifier = Modifier.padding(top = Dimens.xxSmall),
                color = Theme.colors.textTertiary,
                style = Theme.typography.caption
            )
        }
    }
    Text(
        text = partner.text,
        modifier = Modifier.padding(horizontal = Dimens.large),
        color = Theme.colors.textSecondary,
        style = Theme.typography.body
    )
}

/**
 * Shows a heading and a row holding a 72dp thumbnail loaded from name, a title, the formatted
 * update date and an outline button that calls onButtonClick. The heading reuses the string
 * resource of the hint button in showMissionScreen. The row reports its root y position through
 * onPositionChanged, which showMissionScreen turns into the hint button's scroll target.
 */
@Composable
fun ColumnScope.showUpdateCard(
    name: String,
    updateDate: Instant?,
    onPositionChanged: (Float) -> Unit,
    onButtonClick: () -> Unit
) {
    Text(
        text = stringResource(2131820884),
        modifier = Modifier
            .padding(top = Dimens.xLarge)
            .padding(horizontal = Dimens.large)
            .semantics { heading() },
        color = Theme.colors.textPrimary,
        style = Theme.typography.headline
    )
    // onGloballyPositioned runs again whenever the row moves, including while scrolling, so the
    // reported y changes with the current scroll; showMissionScreen adds the scroll value back to
    // compensate.
    Row(
        Modifier
            .padding(top = Dimens.medium)
            .onGloballyPositioned { coordinates -> onPositionChanged(coordinates.positionInRoot().y) }
    ) {
        AsyncImage(
            model = name,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 6.dp)
                .padding(horizontal = Dimens.large)
                .size(72.dp)
                .clip(RoundedCornerShape(Dimens.cornerLarge)),
            contentScale = ContentScale.Crop
        )
        Column(Modifier.padding(top = 6.dp)) {
            Text(
                text = stringResource(2131820886),
                color = Theme.colors.textPrimary,
                style = Theme.typography.headline
            )
            // A null updateDate prints an empty string rather than dropping the Text, so the
            // button keeps its place below it.
            Text(
                text = updateDate?.let { formatDate(it) } ?: "",
                color = Theme.colors.textAccent,
                style = Theme.typography.body
            )
            // defaultMinSize makes the button at least 146dp wide but still lets it grow to fit
            // longer text.
            SecondaryTextButton(
                onClick = onButtonClick,
                text = stringResource(2131820885),
                modifier = Modifier
                    .defaultMinSize(minWidth = 146.dp)
                    .padding(top = Dimens.xxSmall),
                size = SecondaryButtonSize.Small,
                style = ButtonStyle.Outline,
                leadingIconRes = 2131230990
            )
        }
    }
}

/**
 * Draws content as a full-width, rounded image that calls onClick when tapped. The optional
 * modifier is applied first, before the built-in padding and sizing.
 */
@Composable
fun ColumnScope.showClickableImage(
    content: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // aspectRatio comes after the padding, so it works on the padded width: a 344dp wide inner box
    // gives an image about 221.5dp tall. clip precedes clickable, so the touch feedback is also
    // clipped to the rounded corners.
    AsyncImage(
        model = content,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.medium)
            .padding(horizontal = Dimens.small)
            .aspectRatio(1.5530974f)
            .clip(RoundedCornerShape(Dimens.cornerLarge))
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}
