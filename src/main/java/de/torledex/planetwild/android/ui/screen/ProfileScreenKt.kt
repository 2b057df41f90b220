/*
 * Builds the profile tab in Jetpack Compose. ProfileScreen lays out a top bar and a
 * pull-to-refresh, two-column lazy grid. The grid's first two rows span the full width
 * (ProfileHeader, then MissionCounter), and the remaining cells are BadgeItem entries. A
 * BadgeOverlay is composed after all of this. Every value arrives as a parameter and every user
 * action leaves through a callback, so apart from remembered scroll, animation and permission
 * state, the composables keep nothing of their own. ProfileHeader picks BillingPeriodSection,
 * EmptyState or a plain spacer from the three-valued isTeamMember, and ProfilePreview wires the
 * callbacks to local state to show the overlay flow.
 */
package de.torledex.planetwild.android.ui.screen

import android.Manifest
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import missioncounter.NextMission as MissionCounterState
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.TitledTopBar as AppBar
import de.torledex.planetwild.android.ui.Avatar
import de.torledex.planetwild.android.ui.AvatarSize
import de.torledex.planetwild.android.ui.BadgeOverlay
import de.torledex.planetwild.android.ui.BottomBarHeight as BottomNavigationHeight
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.ChevronButtonMinHeight
import de.torledex.planetwild.android.ui.GetNotified
import de.torledex.planetwild.android.ui.LabelStyle
import de.torledex.planetwild.android.ui.MissionCounterCircleSize
import de.torledex.planetwild.android.ui.MissionCounterMinHeight
import de.torledex.planetwild.android.ui.ScrollToTopOnBottomNavigationItemReselectedEffect as ScrollToTopOnReselect
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.SettingsButton
import de.torledex.planetwild.android.ui.PullToRefreshHost as WildPullToRefreshBox
import de.torledex.planetwild.android.ui.createMission
import de.torledex.planetwild.android.ui.surface as elevatedSurface
import de.torledex.planetwild.android.ui.toColor as planColor
import de.torledex.planetwild.android.ui.toLabel as planLabel
import de.torledex.planetwild.android.ui.surface as surfaceWithDefaults
import de.torledex.planetwild.android.ui.topSpacing
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import formatting.TextFormatter.formatDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import app.mission2.BadgeState
import app.mission2.UiMission
import de.torledex.planetwild.permission.NotificationPermissionStatus as MissionDetails
import de.torledex.planetwild.android.ui.badgeColor
import de.torledex.planetwild.android.ui.labelBold
import de.torledex.planetwild.android.ui.display
import de.torledex.planetwild.android.ui.BillingPeriodCard
import money.Price as Subscription
import profile.ProfileStatus
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.AppTheme as ThemeSurface

/**
 * Shows one grid cell: a remote badge image for BadgeState.Badge or a static placeholder for
 * BadgeState.Empty, both scaled to the full cell width.
 */
@Composable
fun BadgeItem(
    badgeState: BadgeState,
    onBadgeClick: (UiMission) -> Unit,
    modifier: Modifier = Modifier
) {
    // The placeholder follows the system dark-mode setting read by isSystemInDarkTheme, not a
    // value taken from AppTheme.
    val placeholderRes = if (isSystemInDarkTheme()) {
        R.drawable.badge_empty_dark
    } else {
        R.drawable.badge_empty_light
    }
    when (badgeState) {
        is BadgeState.Badge -> {
            val mission = badgeState.mission
            // One painter serves as both loading placeholder and error image, so a badge whose URL
            // fails to load looks like an Empty slot, except that it stays clickable.
            val placeholder = painterResource(placeholderRes)
            // Passing interactionSource = null lets clickable create its interaction source only
            // when needed, and the ripple is tinted with the mission's badge color. The content
            // description joins name and title with an em dash, so name "1" and title "T" read as
            // "1 — T".
            AsyncImage(
                model = mission.attributionBadgeUrl,
                contentDescription = "${mission.name} — ${mission.title}",
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = null,
                        indication = ripple(color = mission.badgeColor()),
                        role = Role.Image,
                        onClick = { onBadgeClick(mission) }
                    ),
                placeholder = placeholder,
                error = placeholder,
                contentScale = ContentScale.FillWidth
            )
        }
        // Empty slots get no content description and no click handler, so accessibility services
        // treat them as decorative and tapping does nothing.
        BadgeState.Empty -> {
            Image(
                painter = painterResource(placeholderRes),
                contentDescription = null,
                modifier = modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * Renders the membership card and, only when canManage is true, two chevron buttons under it;
 * ProfileHeader passes its canShare value in as canManage.
 */
@Composable
fun BillingPeriodSection(
    subscription: Subscription?,
    billingPeriod: BillingPeriod?,
    trialDays: Int,
    canManage: Boolean,
    onReferralClick: () -> Unit,
    onGiftClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // BillingPeriodCard is composed inside a ThemeSurface(false) scope, so it reads its theme
        // values from that call.
        ThemeSurface(false) {
            BillingPeriodCard(
                subscription = subscription,
                billingPeriod = billingPeriod,
                trialDays = trialDays
            )
        }

        // The first button fires onReferralClick and sits Dimens.space12 below the card; the
        // second fires onGiftClick and sits Dimens.space8 below the first.
        if (canManage) {
            ChevronButton(
                onClick = onReferralClick,
                text = stringResource(R.string.gift_as_button),
                style = LabelStyle.Settings,
                minHeight = ChevronButtonMinHeight.MediumMinHeight,
                icon = R.drawable.ic_chevron_forward,
                modifier = Modifier.padding(top = Dimens.space12)
            )
            ChevronButton(
                onClick = onGiftClick,
                text = stringResource(R.string.cancel_membership_button),
                style = LabelStyle.Settings,
                minHeight = ChevronButtonMinHeight.MediumMinHeight,
                icon = R.drawable.ic_chevron_x_close,
                modifier = Modifier.padding(top = Dimens.space8)
            )
        }
    }
}

/**
 * Top of the profile: avatar, name, join date and plan row, then a membership block chosen by
 * isTeamMember, then a title and a status line that share one alignment.
 */
@Composable
fun ProfileHeader(
    avatarUrl: String?,
    userName: String,
    joinDate: Instant?,
    plan: SubscriptionPlan?,
    subscription: Subscription?,
    billingPeriod: BillingPeriod?,
    trialDays: Int,
    isTeamMember: Boolean?,
    canShare: Boolean,
    onProfilePictureClick: () -> Unit,
    onReferralClick: () -> Unit,
    onGiftClick: () -> Unit,
    onStartMembershipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(top = Dimens.space8)
                .padding(horizontal = Dimens.space24),
            horizontalArrangement = Arrangement.spacedBy(Dimens.space16)
        ) {
            AvatarButton(
                avatarUrl = avatarUrl,
                plan = plan,
                onClick = onProfilePictureClick
            )

            Column {
                Text(
                    text = userName,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headline
                )

                // A null joinDate passes an empty string into the member_since_label format, so
                // the label is built with an empty argument instead of a date.
                Text(
                    text = stringResource(
                        R.string.member_since_label,
                        if (joinDate != null) formatDate(joinDate) else ""
                    ),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )

                // mergeDescendants makes screen readers announce the plan name and the plan_label
                // text as one element; the empty lambda adds no properties of its own.
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.space4)
                        .semantics(mergeDescendants = true) {},
                    horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // planLabel and planColor are extensions called on the nullable plan, so a
                    // null plan still yields a label and a color here.
                    Text(
                        text = plan.planLabel(),
                        color = plan.planColor(),
                        style = AppTheme.typography.labelBold
                    )

                    Text(
                        text = stringResource(R.string.plan_label),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.label
                    )
                }
            }
        }

        // isTeamMember has three states. True shows the billing section plus a 22dp strip, false
        // shows EmptyState with its start-membership button, and null shows only a
        // Dimens.space48-high spacer.
        if (isTeamMember != null) {
            if (isTeamMember) {
                // canManage receives canShare, which ProfileScreen fills from showBadgeOverlay, so
                // the two chevron buttons appear only when isTeamMember and that flag are both
                // true.
                BillingPeriodSection(
                    subscription = subscription,
                    billingPeriod = billingPeriod,
                    trialDays = trialDays,
                    canManage = canShare,
                    onReferralClick = onReferralClick,
                    onGiftClick = onGiftClick,
                    modifier = Modifier
                        .padding(top = Dimens.space16, bottom = Dimens.space24)
                        .padding(horizontal = Dimens.space24)
                )
                // Fading strip below the membership section, only in light theme
                val stripBackground = if (isSystemInDarkTheme()) {
                    // In dark theme the bare Modifier adds nothing, so the Box stays an empty 22dp
                    // gap and the layout height is the same in both themes.
                    Modifier
                } else {
                    // In light theme the gradient runs from primary at 30% alpha along the top
                    // edge to fully transparent at the bottom.
                    Modifier.background(
                        Brush.verticalGradient(
                            0f to AppTheme.colors.primary.copy(alpha = 0.3f),
                            1f to Color.Transparent
                        )
                    )
                }
                // then(stripBackground) comes after height and width, so the gradient fills
                // exactly the 22dp by full-width box.
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .fillMaxWidth()
                        .then(stripBackground)
                )
            } else {
                EmptyState(
                    onStartMembershipClick = onStartMembershipClick,
                    modifier = Modifier
                        .padding(top = Dimens.space24, bottom = Dimens.space24)
                        .padding(horizontal = Dimens.space12)
                )
            }
        } else {
            Spacer(modifier = Modifier.height(Dimens.space48))
        }

        // Text is centered only for a member with trialDays of 0. For example, isTeamMember = true
        // with trialDays = 5 gives Start, as does null or false with any trialDays. The title and
        // the status line below share this alignment.
        val textAlign = if (isTeamMember == true && trialDays == 0) {
            TextAlign.Center
        } else {
            TextAlign.Start
        }

        Text(
            text = stringResource(R.string.profile_membership_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.space8)
                .padding(horizontal = Dimens.space24)
                .semantics { heading() },
            color = AppTheme.colors.textPrimary,
            textAlign = textAlign,
            style = AppTheme.typography.headline
        )

        // The null check comes first, which lets Kotlin smart-cast isTeamMember to Boolean in the
        // next two branches. Cases: (true, 0) gives the thank-you text and (false, 0) the ended
        // text. Either value with any nonzero trialDays, negatives included, gives the
        // still-active text, and null gives an empty string.
        val extraLabel = when {
            isTeamMember == null -> ""
            isTeamMember && trialDays == 0 -> stringResource(R.string.thank_you_for_support)
            !isTeamMember && trialDays == 0 -> stringResource(R.string.your_membership_has_ended)
            else -> stringResource(R.string.your_membership_is_still_active_but_you_may_few_things_remaining)
        }
        // With isTeamMember null this Text still composes with an empty string, so its bottom
        // padding stays in the layout.
        Text(
            text = extraLabel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.space12)
                .padding(horizontal = Dimens.space24),
            color = AppTheme.colors.textSecondary,
            textAlign = textAlign,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Card shown to non-members: a bundle image, an explanatory text and a button that calls
 * onStartMembershipClick.
 */
@Composable
fun EmptyState(
    onStartMembershipClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // surfaceWithDefaults and elevatedSurface are two aliases of the same imported surface
    // function. Here it gets a rounded shape, the background color and a 1.5dp outline border, and
    // the bottom padding that follows it pads inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .surfaceWithDefaults(
                shape = RoundedCornerShape(Dimens.cardCornerSize),
                color = AppTheme.colors.background,
                border = BorderStroke(1.5.dp, AppTheme.colors.outline)
            )
            .padding(bottom = Dimens.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A decorative image without content description, scaled to the card width so its height
        // follows its aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_membership_bundle),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = stringResource(R.string.membership_replace_text),
            modifier = Modifier
                .padding(top = Dimens.space16)
                .padding(horizontal = 28.dp),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        SecondaryTextButton(
            onClick = onStartMembershipClick,
            text = stringResource(R.string.start_your_membership),
            modifier = Modifier.padding(top = Dimens.space16),
            trailingIconRes = R.drawable.ic_arrow_right
        )
    }
}

/**
 * Shows a rotating circle with the mission counter inside and a GetNotified button pinned to the
 * bottom of the same Box. The ExperimentalPermissionsApi opt-in is required by
 * rememberPermissionState.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MissionCounter(
    counterState: MissionCounterState,
    details: MissionDetails?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The minimum height is MissionCounterMinHeight plus Dimens.space32. The circle is aligned to
    // the top of the Box and GetNotified to its bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = Dimens.space12,
                bottom = Dimens.space16
            )
            .defaultMinSize(minHeight = MissionCounterMinHeight + Dimens.space32)
    ) {
        // Both colors are captured here, during composition, and used later inside the drawBehind
        // lambda.
        val ringColor = AppTheme.colors.outline
        val trackColor = AppTheme.colors.surfaceVariant
        // Endless counter-clockwise rotation of the ring behind the counter
        val rotation = rememberInfiniteTransition().animateFloat(
            initialValue = 360f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )

        // The angle runs linearly from 360 to 0 every 2000 ms and then restarts at 360, so at 500
        // ms it is 270 degrees. rotation.value is read only inside drawBehind, so each frame
        // redraws the circle without recomposing the Column.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(MissionCounterCircleSize)
                .drawBehind {
                    // rotate turns the sweep gradient around the center of the drawing area, so
                    // the seam between trackColor and ringColor travels around the circle.
                    rotate(rotation.value) {
                        drawCircle(brush = Brush.sweepGradient(listOf(trackColor, ringColor)))
                    }
                }
                .padding(horizontal = Dimens.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Gone shows the role_label_mission string, Unknown the space string and Current an
            // empty string. Unknown also gets 64dp of top padding instead of 32dp.
            val label = when (counterState) {
                is MissionCounterState.Gone -> stringResource(R.string.role_label_mission)
                MissionCounterState.Unknown -> stringResource(R.string.space)
                MissionCounterState.Current -> ""
            }
            val isUnknown = counterState is MissionCounterState.Unknown
            Text(
                text = label,
                modifier = Modifier.padding(top = if (isUnknown) 64.dp else 32.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )

            // Gone shows its count, so Gone(27) renders "27" in display style. Unknown shows the
            // empty_representation string in bodySmall with Dimens.space8 above it, and Current
            // shows nothing.
            val number = when (counterState) {
                is MissionCounterState.Gone -> counterState.count.toString()
                MissionCounterState.Unknown -> stringResource(R.string.empty_representation)
                MissionCounterState.Current -> ""
            }

            Text(
                text = number,
                modifier = Modifier.padding(top = if (isUnknown) Dimens.space8 else 0.dp),
                color = AppTheme.colors.accent,
                textAlign = TextAlign.Center,
                style = if (isUnknown) AppTheme.typography.bodySmall else AppTheme.typography.display
            )

            // The note under the count appears only in the Gone state, next to a numeric count.
            if (counterState is MissionCounterState.Gone) {
                Text(
                    text = stringResource(R.string.mission_counter_note),
                    modifier = topSpacing(Dimens.space16),
                    color = AppTheme.colors.textTertiary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodySmall
                )
            }
        }

        val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        // The button is visible only when details equals PermissionGranted, so a null details
        // value hides it. The click handler checks the same condition: when granted it calls
        // onClick, otherwise it launches the POST_NOTIFICATIONS request through permissionState.
        val showGetNotifiedButton = details == MissionDetails.PermissionGranted
        GetNotified(
            visible = showGetNotifiedButton,
            onClick = {
                if (details == MissionDetails.PermissionGranted) {
                    onClick()
                } else {
                    permissionState.launchPermissionRequest()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = Dimens.space40)
        )
    }
}

/**
 * A circular avatar with a small status icon on its bottom-left; the whole Box is clickable as a
 * button.
 */
@Composable
fun AvatarButton(
    avatarUrl: String?,
    plan: SubscriptionPlan?,
    onClick: () -> Unit
) {
    // onClickLabel gives accessibility services a description of the action, and the ripple uses
    // planColor, which also accepts a null plan.
    Box(
        modifier = Modifier.clickable(
            interactionSource = null,
            indication = ripple(color = plan.planColor()),
            onClickLabel = stringResource(R.string.profile_picture_click_label),
            role = Role.Button,
            onClick = onClick
        )
    ) {
        // A null avatarUrl becomes an empty subject string, so Avatar always receives a non-null
        // value.
        Avatar(
            subject = avatarUrl ?: "",
            avatarSize = AvatarSize.Medium
        )

        // Composed after Avatar in the Box, so it draws on top of it. elevatedSurface gives it a
        // circular background with 6dp elevation, and Dimens.space4 padding surrounds the
        // decorative icon.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .elevatedSurface(
                    shape = CircleShape,
                    color = AppTheme.colors.background,
                    elevation = 6.dp
                )
                .padding(Dimens.space4)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_profile_status),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Assembles the full profile screen from its parameters and forwards every action to the matching
 * callback.
 */
@Composable
fun ProfileScreen(
    avatarUrl: String?,
    userName: String,
    joinDate: Instant?,
    plan: SubscriptionPlan?,
    subscription: Subscription?,
    billingPeriod: BillingPeriod?,
    trialDays: Int,
    nextMissionCounter: MissionCounterState,
    badgeItems: ImmutableList<BadgeState>,
    isTeamMember: Boolean?,
    missionDetails: MissionDetails?,
    status: ProfileStatus,
    isRefreshing: Boolean,
    isSyncing: Boolean,
    selectedBadge: UiMission?,
    showBadgeOverlay: Boolean,
    onSettingsClick: () -> Unit,
    onProfilePictureClick: () -> Unit,
    onReferralClick: () -> Unit,
    onGiftClick: () -> Unit,
    onStartMembershipClick: () -> Unit,
    onBadgeClick: (UiMission) -> Unit,
    onOpenMissionReportClick: () -> Unit,
    onBadgeOverlayDismiss: () -> Unit,
    onGetNotifiedClick: () -> Unit,
    onRefresh: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        AppBar(
            title = stringResource(R.string.profile)
        ) {
            // SettingsButton receives isSyncing as its second positional argument, beside the
            // click callback.
            SettingsButton(onSettingsClick, isSyncing)
        }

        // The refresh state belongs to the caller: this box receives isRefreshing and reports pull
        // gestures through onRefresh.
        WildPullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh
        ) {
            // The same gridState goes to ScrollToTopOnReselect and to the grid, so the effect
            // keyed to the Profile item acts on this grid's scroll position.
            val gridState = rememberLazyGridState()
            ScrollToTopOnReselect(BottomNavigationItem.Profile, gridState)

            // Bottom padding is the navigation bar inset plus Dimens.space48 plus
            // BottomNavigationHeight, so the last badge row can scroll clear of both bars.
            val bottomSpacing = Dimens.space48 + BottomNavigationHeight
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(
                    top = Dimens.space12,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + bottomSpacing
                )
            ) {
                // Returning maxLineSpan makes the header take a whole row of the two-column grid
                // instead of one cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ProfileHeader(
                        avatarUrl = avatarUrl,
                        userName = userName,
                        joinDate = joinDate,
                        plan = plan,
                        subscription = subscription,
                        billingPeriod = billingPeriod,
                        trialDays = trialDays,
                        isTeamMember = isTeamMember,
                        canShare = showBadgeOverlay,
                        onProfilePictureClick = onProfilePictureClick,
                        onReferralClick = onReferralClick,
                        onGiftClick = onGiftClick,
                        onStartMembershipClick = onStartMembershipClick
                    )
                }
                // The counter also spans both columns, so badges start on the third row.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    MissionCounter(
                        counterState = nextMissionCounter,
                        details = missionDetails,
                        onClick = onGetNotifiedClick
                    )
                }
                // Each badge takes one cell, two per row in list order, so six entries make three
                // rows. No key is supplied, so the grid identifies items by their position.
                items(items = badgeItems) { badge ->
                    BadgeItem(
                        badgeState = badge,
                        onBadgeClick = onBadgeClick,
                        modifier = Modifier
                    )
                }
            }
        }
    }

    // Overlay visibility depends only on status being Active. selectedBadge is passed in
    // unchanged. Composed after the Column, so it draws above the profile.
    BadgeOverlay(
        visible = status == ProfileStatus.Active && selectedBadge != null,
        mission = selectedBadge,
        userName = userName,
        onDismiss = onBadgeOverlayDismiss,
        onAction = onOpenMissionReportClick
    )
}

/**
 * Preview with four mission badges and two empty slots; tapping a badge updates local state so the
 * overlay opens.
 */
@Preview
@Composable
fun ProfilePreview() {
    // Both values are remembered across recompositions and changed only by the badge callbacks
    // passed below, each change recomposing ProfileScreen.
    var profileStatus by remember { mutableStateOf<ProfileStatus>(ProfileStatus.Unknown) }
    var selectedBadge by remember { mutableStateOf<UiMission?>(null) }

    // Example badges with background colors
    val missions = listOf(
        createMission(
            name = "1",
            attributionBadgeUrl = "https://cdn.example/badges/mission1_badge.webp",
            colorHex = "#FFBF1A"
        ),
        createMission(
            name = "2",
            attributionBadgeUrl = "https://cdn.example/badges/mission2_badge.webp",
            colorHex = "#232CFF"
        ),
        createMission(
            name = "3",
            attributionBadgeUrl = "https://cdn.example/badges/mission3_badge.webp",
            colorHex = "#25CF7A"
        ),
        createMission(
            name = "4",
            attributionBadgeUrl = "https://cdn.example/badges/mission4_badge.webp",
            colorHex = "#FFE630"
        )
    )
    // Clock.System.now() is not remembered, so it is read again on every recomposition of the
    // preview.
    val joinDate = Clock.System.now()
    val plan = SubscriptionPlan.Starter
    val sub = Subscription("EUR", 1200)
    val billingPeriod = BillingPeriod.Monthly
    val missionCount = missions.size
    // Gone(27) makes the counter show "27" together with the note text.
    val counterState = MissionCounterState.Gone(27)
    // The explicit type arguments widen the mapped list to List<BadgeState>, so the two
    // BadgeState.Empty entries can be appended, giving 4 + 2 = 6 cells.
    val badgeGrid = missions.map<UiMission, BadgeState> { BadgeState.Badge(it) }.plus(
        listOf(
            BadgeState.Empty,
            BadgeState.Empty
        )
    ).toImmutableList()
    val isTeamMember = true

    // trialDays receives missions.size, which is 4, so with isTeamMember true the title is
    // start-aligned and the still-active text shows. showBadgeOverlay is true for a non-empty
    // list, so the chevron buttons appear. A badge click sets selectedBadge and status Active.
    // Dismissing resets only the status, so selectedBadge keeps the last badge while the overlay
    // is hidden.
    ProfileScreen(
        avatarUrl = "https://cdn.pixabay.com/photo/2023/04/18/15/18/ai-generated-7935368_960_720.jpg",
        userName = "John",
        joinDate = joinDate,
        plan = plan,
        subscription = sub,
        billingPeriod = billingPeriod,
        trialDays = missionCount,
        nextMissionCounter = counterState,
        badgeItems = badgeGrid,
        isTeamMember = isTeamMember,
        missionDetails = MissionDetails.PermissionGranted,
        status = profileStatus,
        isRefreshing = false,
        isSyncing = false,
        selectedBadge = selectedBadge,
        showBadgeOverlay = missions.isNotEmpty(),
        onSettingsClick = { },
        onProfilePictureClick = { },
        onReferralClick = { },
        onGiftClick = { },
        onStartMembershipClick = { },
        onBadgeClick = { badge ->
            selectedBadge = badge
            profileStatus = ProfileStatus.Active
        },
        onOpenMissionReportClick = { },
        onBadgeOverlayDismiss = { profileStatus = ProfileStatus.Unknown },
        onGetNotifiedClick = { },
        onRefresh = { }
    )
}
