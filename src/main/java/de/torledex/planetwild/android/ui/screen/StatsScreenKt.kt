/*
 * Renders the stats tab as a scrollable column under a titled app bar and inside a pull-to-refresh
 * host. The column holds a supporter header card, three rows of paired stat tiles and a set of
 * community buttons. StatsScreen holds no state of its own: it takes a nullable UiStats, flags and
 * callbacks from its caller. It wraps each stats field in a StatValue before passing it on to
 * StatsHeader or StatsItem, so a null stats object reaches every count as a null value. The header
 * and the tiles share the statsCard modifier for their rounded card look.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.TitledTopBar as AppBar
import de.torledex.planetwild.android.ui.BottomBarHeight
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.ChevronButtonMinHeight
import de.torledex.planetwild.android.ui.LabelStyle as ChevronButtonStyle
import de.torledex.planetwild.android.ui.CtaSheetContent
import de.torledex.planetwild.android.ui.ScrollToTopOnBottomNavigationItemReselectedEffect as ScrollToTopOnReselect
import de.torledex.planetwild.android.ui.SettingsButton
import de.torledex.planetwild.android.ui.Sheet
import de.torledex.planetwild.android.ui.PullToRefreshHost as WildPullToRefreshBox
import de.torledex.planetwild.android.ui.topPadding
import de.torledex.planetwild.stats.UiStats
import kotlinx.coroutines.delay
import money.Price
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.ui.valueHorizontalPadding
import de.torledex.planetwild.android.ui.tertiary
import app.theme.AppTheme as ProvideAppTheme

// Shared rounded card look for the header and the stat items
private fun Modifier.statsCard(): Modifier = composed {
    // The body runs inside composed so that AppTheme.colors.card is read in a composable context.
    // Clip comes before background so the fill is cut to the rounded shape; in the other order the
    // corners would be painted square.
    clip(RoundedCornerShape(Dimens.cornerRadius)).background(AppTheme.colors.card)
}

/**
 * Builds the header card: a banner image with the mission-supporter count laid over it, then a row
 * of three per-tier counts below. When stats is null, every count reaches AnimatedStatValue as a
 * null StatValue rather than a number.
 */
@Composable
fun StatsHeader(stats: UiStats?) {
    Column(
        modifier = Modifier
            .padding(top = Dimens.space12Dp)
            .statsCard(),
    ) {
        // The image is declared before the column in this Box, so the column of text is drawn on
        // top of the image.
        Box(modifier = Modifier) {
            // FillWidth scales the image to the card width and keeps its aspect ratio. The
            // resulting image height sets the banner height. The image is clipped again so its own
            // corners match the card's rounded shape.
            Image(
                painterResource(R.drawable.stats_missons),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.cornerRadius)),
                contentScale = ContentScale.FillWidth,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.space12Dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The count and label in this block read AppTheme.colors.background under the
                // theme provided with the argument false, so the overlay text takes its colors
                // from that theme and not from the surrounding one.
                ProvideAppTheme(false) {
                    // The third argument is a per-value index: 0 here, and the tier columns below
                    // pass 1, 2 and 6. The trailing lambda receives the text to display and
                    // decides its style.
                    AnimatedStatValue(
                        stats?.let { StatValue.Number(it.missionSupporters) },
                        null,
                        0,
                    ) { text ->
                        Text(
                            text,
                            color = AppTheme.colors.background,
                            style = AppTheme.typography.displayLarge,
                        )
                    }
                    Text(
                        stringResource(R.string.stats_total_member_supporters),
                        topPadding(14.dp),
                        color = AppTheme.colors.background,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.bodyMedium,
                    )
                }
            }
        }
        // SpaceEvenly places equal gaps around the three tier columns. The bottom sectionSpacing
        // keeps the numbers off the lower card edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.space4, bottom = Dimens.sectionSpacing),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // IntrinsicSize.Min sizes each column from its children's minimum intrinsic width
            // instead of from the row. This keeps the count and its tier label centred on each
            // other inside a narrow column.
            Column(
                modifier = Modifier.width(IntrinsicSize.Min),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedStatValue(
                    stats?.let { StatValue.Number(it.starterSupporters) },
                    null,
                    1,
                ) { text ->
                    Text(
                        text,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.displaySmall,
                    )
                }
                Text(
                    stringResource(R.string.membership_tier_starter),
                    topPadding(6.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodySmall,
                )
            }
            Column(
                modifier = Modifier.width(IntrinsicSize.Min),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedStatValue(
                    stats?.let { StatValue.Number(it.heroSupporters) },
                    null,
                    2,
                ) { text ->
                    Text(
                        text,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.displaySmall,
                    )
                }
                Text(
                    stringResource(R.string.membership_tier_hero),
                    topPadding(6.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodySmall,
                )
            }
            Column(
                modifier = Modifier.width(IntrinsicSize.Min),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedStatValue(
                    stats?.let { StatValue.Number(it.legendSupporters) },
                    null,
                    6,
                ) { text ->
                    Text(
                        text,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.displaySmall,
                    )
                }
                Text(
                    stringResource(R.string.membership_tier_legend),
                    topPadding(6.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Draws one stat tile. It needs RowScope because weight(1f) exists only there, so tiles in the
 * same Row split the width equally. Top padding is chosen by case: highlighted uses
 * sectionSpacing; a clickable, non-highlighted tile uses 0dp, because the chevron above brings its
 * own 10dp top padding; any other tile uses contentPadding. The minimum height grows with the font
 * scale, so a fontScale of 1.3 gives 1.3 × 108 = 140.4dp.
 */
@Composable
@JvmName("StatsItem")
fun RowScope.StatsItem(
    value: StatValue?,
    index: Int,
    color: Color,
    label: String,
    highlighted: Boolean = false,
    progressBrush: Brush? = null,
    onClick: (() -> Unit)? = null,
) {
    // Clickable comes after statsCard, so the ripple in the given color is clipped to the rounded
    // card. With a null onClick the tile is disabled and gets no Button role. remember(onClick)
    // keeps the wrapper lambda the same object until onClick changes.
    Column(
        modifier = Modifier
            .statsCard()
            .clickable(
                interactionSource = null,
                indication = ripple(color = color),
                enabled = onClick != null,
                role = if (onClick != null) Role.Button else null,
                onClick = remember(onClick) { { onClick?.invoke() } },
            )
            .weight(1f)
            .defaultMinSize(minHeight = (LocalDensity.current.fontScale * 108).dp)
            .padding(
                top = if (highlighted) Dimens.sectionSpacing else if (onClick != null) 0.dp else Dimens.contentPadding,
                bottom = Dimens.titlePadding,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only clickable tiles show the chevron, pinned to the end edge while the rest of the
        // column stays centred.
        if (onClick != null) {
            Icon(
                painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 10.dp, end = 10.dp, bottom = 2.dp),
                tint = AppTheme.colors.textSecondary,
            )
        }
        // A tile with a brush shows its value as plain Text, with the brush copied into the chosen
        // display style, instead of going through AnimatedStatValue. A null value is shown as an
        // empty string.
        if (progressBrush != null) {
            Text(
                value?.text ?: "",
                Modifier.padding(horizontal = Dimens.valueHorizontalPadding),
                color = color,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = (if (highlighted) AppTheme.typography.displayLarge else AppTheme.typography.displaySmall)
                    .copy(brush = progressBrush),
            )
        } else {
            // Tiles without a brush hand the value and index to AnimatedStatValue. The highlighted
            // flag picks displayLarge over displaySmall, as in the brush branch above.
            AnimatedStatValue(value, null, index) { text ->
                Text(
                    text,
                    color = color,
                    style = if (highlighted) AppTheme.typography.displayLarge else AppTheme.typography.displaySmall,
                )
            }
        }
        // The label gap also scales with the font: a highlighted tile at fontScale 1.5 gets 9 ×
        // 1.5 = 13.5dp, and a normal tile gets 1.5dp. The label color is the content color at 40%
        // alpha.
        Text(
            label,
            topPadding((LocalDensity.current.fontScale * if (highlighted) 9 else 1).dp),
            color = AppTheme.colors.content.copy(alpha = 0.4f),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

/**
 * Lays out the whole stats tab. Every value it shows comes in as a parameter, and every user
 * action leaves through one of the callbacks.
 */
@Composable
fun StatsScreen(
    stats: UiStats?,
    isMember: Boolean,
    isLoading: Boolean,
    isDiscordSheetVisible: Boolean,
    showSettingsIndicator: Boolean,
    onSettingsClick: () -> Unit,
    onYoutubeClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onDiscordClick: () -> Unit,
    onDiscordSheetDismiss: () -> Unit,
    onDiscordSheetCtaClick: () -> Unit,
    onMembershipClick: () -> Unit,
    onReferralClick: () -> Unit,
    onGiftClick: () -> Unit,
    onRefresh: () -> Unit,
    onAppear: () -> Unit,
) {
    // The Unit key makes this effect start once when the screen enters composition, not on each
    // recomposition. If the screen leaves composition within the 300 ms delay, the coroutine is
    // cancelled and onAppear is not called.
    LaunchedEffect(Unit) {
        delay(300L)
        onAppear()
    }
    // The Discord sheet is composed next to the main column. Its visibility follows
    // isDiscordSheetVisible, and both the dismiss callback and the CTA callback are passed into
    // its content.
    Sheet(isDiscordSheetVisible, onDismiss = onDiscordSheetDismiss) {
        CtaSheetContent(
            stringResource(R.string.discord_sheet_description),
            onDiscordSheetDismiss,
            onDiscordSheetCtaClick,
        )
    }
    Column(modifier = Modifier) {
        // The app bar sits outside the refresh host, so it stays fixed while the content below
        // scrolls or is pulled.
        AppBar(title = stringResource(R.string.stats_title)) {
            SettingsButton(onSettingsClick, showSettingsIndicator)
        }
        WildPullToRefreshBox(isLoading, onRefresh) {
            // The same scrollState drives verticalScroll below and is handed to
            // ScrollToTopOnReselect together with BottomNavigationItem.Stats, so both act on one
            // scroll position.
            val scrollState = rememberScrollState()
            ScrollToTopOnReselect(BottomNavigationItem.Stats, scrollState)
            // Background comes before verticalScroll, so it fills the whole viewport and not just
            // the content. Padding placed after verticalScroll applies inside the scrolled
            // content. The bottom padding adds BottomBarHeight so the last button can scroll clear
            // of the bottom bar.
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .navigationBarsPadding()
                    .padding(top = Dimens.sectionSpacing, bottom = Dimens.contentPadding + BottomBarHeight)
                    .padding(horizontal = Dimens.space12Dp),
            ) {
                Text(
                    stringResource(R.string.stats_overview),
                    Modifier
                        .padding(horizontal = Dimens.titlePadding)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.titleLarge,
                )
                StatsHeader(stats)
                // Each of these rows holds two weighted tiles, so they share the width equally
                // with a cardSpacing gap between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.cardSpacing),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing),
                ) {
                    // The missions tile is the only highlighted one. This gives it the larger
                    // display style and the bigger top and label padding.
                    StatsItem(
                        stats?.let { StatValue.Number(it.missionsLaunched) },
                        4,
                        AppTheme.colors.primary,
                        stringResource(R.string.stats_missions),
                        highlighted = true,
                    )
                    // Funding is wrapped as StatValue.Currency around the Price, while every other
                    // tile uses StatValue.Number.
                    StatsItem(
                        stats?.let { StatValue.Currency(it.fundingProvided) },
                        5,
                        AppTheme.colors.secondary,
                        stringResource(R.string.stats_funding),
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.cardSpacing),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing),
                ) {
                    StatsItem(
                        stats?.let { StatValue.Number(it.totalMembers) },
                        6,
                        AppTheme.colors.tertiary,
                        stringResource(R.string.stats_members),
                    )
                    // Passing onClick makes this tile clickable. It then shows a chevron, uses 0dp
                    // top padding and takes the Button role.
                    StatsItem(
                        stats?.let { StatValue.Number(it.youtubeSubscribers) },
                        2,
                        Color(0xFFFF3A3A),
                        stringResource(R.string.stats_youtube),
                        onClick = onYoutubeClick,
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.cardSpacing),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing),
                ) {
                    // Because of progressBrush, this tile skips the animated value and paints its
                    // number with the gradient. The plain color argument is still used for the
                    // click ripple.
                    StatsItem(
                        stats?.let { StatValue.Number(it.instagramFollowers) },
                        0,
                        Color(0xFFE57F4D),
                        stringResource(R.string.stats_instagram),
                        progressBrush = Brush.linearGradient(
                            0f to Color(0xFF5C42C2),
                            0.36f to Color(0xFFBB3975),
                            0.43f to Color(0xFFE57F4D),
                            0.48f to Color(0xFFE26A48),
                            0.9f to Color(0xFFEDBC5D),
                        ),
                        onClick = onInstagramClick,
                    )
                    // The Discord tile opens nothing by itself. It only reports the tap through
                    // onDiscordClick, and the sheet above appears when the caller sets
                    // isDiscordSheetVisible.
                    StatsItem(
                        stats?.let { StatValue.Number(it.discordMembers) },
                        9,
                        Color(0xFF9452FF),
                        stringResource(R.string.stats_discord),
                        onClick = onDiscordClick,
                    )
                }
                Text(
                    stringResource(R.string.stats_community),
                    Modifier
                        .padding(top = Dimens.titlePadding)
                        .padding(horizontal = Dimens.space12Dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.titleLarge,
                )
                // One height value is shared by all three buttons so that they line up at the same
                // size.
                val buttonHeight = ChevronButtonMinHeight.LargeMinHeight
                // Non-members see the membership button first, with sectionSpacing above it. When
                // it is hidden, the invite button comes right after the heading with only
                // cardSpacing.
                if (!isMember) {
                    ChevronButton(
                        onMembershipClick,
                        stringResource(R.string.stats_membership),
                        Modifier.padding(top = Dimens.sectionSpacing),
                        ChevronButtonStyle.Default,
                        buttonHeight,
                        R.drawable.ic_crown,
                    )
                }
                ChevronButton(
                    onReferralClick,
                    stringResource(R.string.stats_invite),
                    Modifier.padding(top = Dimens.cardSpacing),
                    ChevronButtonStyle.Default,
                    buttonHeight,
                    R.drawable.ic_invite,
                )
                ChevronButton(
                    onGiftClick,
                    stringResource(R.string.stats_gift),
                    Modifier.padding(top = Dimens.cardSpacing),
                    ChevronButtonStyle.Default,
                    buttonHeight,
                    R.drawable.ic_gift,
                )
            }
        }
    }
}

/**
 * Previews the screen with fixed sample stats and empty callbacks. For funding, 55_250 * 100
 * evaluates to 5,525,000 and is passed as the Price's second argument.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
fun StatsScreenPreview() {
    StatsScreen(
        stats = UiStats(
            missionSupporters = 1002,
            starterSupporters = 621,
            heroSupporters = 57,
            legendSupporters = 11,
            missionsLaunched = 6,
            fundingProvided = Price("EUR", 55_250 * 100),
            totalMembers = 4933,
            youtubeSubscribers = 32561,
            instagramFollowers = 1001,
            discordMembers = 352,
        ),
        isMember = false,
        isLoading = false,
        isDiscordSheetVisible = false,
        showSettingsIndicator = false,
        onSettingsClick = {},
        onYoutubeClick = {},
        onInstagramClick = {},
        onDiscordClick = {},
        onDiscordSheetDismiss = {},
        onDiscordSheetCtaClick = {},
        onMembershipClick = {},
        onReferralClick = {},
        onGiftClick = {},
        onRefresh = {},
        onAppear = {},
    )
}
