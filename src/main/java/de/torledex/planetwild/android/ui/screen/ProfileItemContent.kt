/*
 * Adapts the profile header into a composable grid-item lambda. It holds the header's arguments as
 * fields until the grid composes the item, and the item scope is unused.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import money.Price as Subscription
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan

class ProfileItemContent(
    private val planName: String,
    private val planDescription: String,
    private val planDate: kotlinx.datetime.Instant,
    private val plan: SubscriptionPlan,
    private val priceInfo: Subscription,
    private val billingPeriod: BillingPeriod,
    private val badgeCount: Int,
    private val isCurrentPlan: Boolean?,
    private val isLoading: Boolean,
    private val onUpgrade: () -> Unit,
    private val onManage: () -> Unit,
    private val onCancel: () -> Unit,
    private val onRestore: () -> Unit,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope) {
        // Each field goes to a differently named header parameter. planName goes to avatarUrl,
        // planDescription to userName, planDate to joinDate, badgeCount to trialDays,
        // isCurrentPlan to isTeamMember, priceInfo to subscription and isLoading to canShare. The
        // four callbacks go in order to the picture, referral, gift and start-membership clicks.
        ProfileHeader(
            avatarUrl = planName,
            userName = planDescription,
            joinDate = planDate,
            plan = plan,
            billingPeriod = billingPeriod,
            trialDays = badgeCount,
            isTeamMember = isCurrentPlan,
            subscription = priceInfo,
            onProfilePictureClick = onUpgrade,
            onReferralClick = onManage,
            onGiftClick = onCancel,
            onStartMembershipClick = onRestore,
            canShare = isLoading,
        )
    }
}
