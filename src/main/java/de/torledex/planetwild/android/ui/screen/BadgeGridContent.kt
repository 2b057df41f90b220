/*
 * Fills a lazy grid from constructor state. It first adds a header spanning two columns, then,
 * depending on isCurrentPlan, adds a two-column counter item, one cell per badge, or nothing. The
 * class is a plain function value, so a caller hands it to a grid as its content lambda, and each
 * invoke adds the items again from the same fields.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import billing.Subscription
import counter.CounterSettings
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import details.MissionDetails
import kotlinx.collections.immutable.ImmutableList
import app.mission2.UiMission

// Body of the profile badge grid: the header item, then either the mission
// counter (current plan without badges) or one item per badge.
class BadgeGridContent(
    private val badgeCount: Int,
    private val badges: ImmutableList<UiMission>,
    private val billingPeriod: BillingPeriod,
    private val plan: SubscriptionPlan,
    private val isCurrentPlan: Boolean?,
    private val planName: String,
    private val planPrice: String,
    private val renewalDate: kotlinx.datetime.Instant,
    private val counterState: MissionDetails,
    private val onUpgrade: () -> Unit,
    private val onManage: () -> Unit,
    private val onCancel: () -> Unit,
    private val onRestore: () -> Unit,
    private val onCounterTap: () -> Unit,
    private val onBadgeClick: (UiMission) -> Unit,
    private val priceInfo: Subscription,
    private val counterCallback: CounterSettings,
    private val isLoading: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The header gets most constructor fields unchanged; only planPrice becomes
        // planDescription and renewalDate becomes planDate on the way in.
        grid.item(
            span = { GridItemSpan(2) },
            contentType = "header",
            content = ProfileItemContent(
                planName = planName,
                planDescription = planPrice,
                planDate = renewalDate,
                plan = plan,
                priceInfo = priceInfo,
                billingPeriod = billingPeriod,
                badgeCount = badgeCount,
                isCurrentPlan = isCurrentPlan,
                isLoading = isLoading,
                onUpgrade = onUpgrade,
                onManage = onManage,
                onCancel = onCancel,
                onRestore = onRestore,
            ),
        )
        // A null isCurrentPlan adds nothing after the header: no counter and no badges, even when
        // badges is not empty.
        if (isCurrentPlan != null) {
            // The counter is chosen only when the plan is current and badgeCount is zero. For
            // example, true with badgeCount 3, or false with badgeCount 0, both fall to the badge
            // branch. badgeCount is never compared with badges.size.
            if (isCurrentPlan && badgeCount == 0) {
                grid.item(
                    span = { GridItemSpan(2) },
                    contentType = "counter",
                    content = CounterItemContent(counterState, counterCallback, onCounterTap),
                )
            } else {
                // Keys are list positions, so inserting a badge at the front shifts the key of
                // every later cell. Each cell gets the whole list plus its index, not the item
                // itself.
                grid.itemsIndexed(
                    items = badges,
                    key = { index, _ -> index },
                ) { index, _ ->
                    BadgeItemContent(badges, index, onBadgeClick)
                }
            }
        }
    }
}
