/*
 * Renders an onboarding checklist card as a column of bordered rows, one per task of the given
 * UpdateCard.OnboardingChecklist. Each task id is first mapped to a localized label and emoji,
 * with Unknown ids dropped, and the remaining rows are drawn in list order. The checked flag
 * drives animated border and emoji colors and decides whether a row is clickable. Clicks are
 * reported through onTaskClick with the task id, so the caller owns updating the card. Locked
 * tasks also show a trailing icon.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.updates.UpdateCard
import app.theme.AppTheme.colors
import app.theme.Dimens.cornerMedium as cornerSizeMedium
import app.theme.Dimens.space12
import app.theme.Dimens.space16Dp
import app.theme.AppTheme.typography

/**
 * Onboarding Checklist card.
 */
internal class UpdateCardContent4(
    private val card: UpdateCard.OnboardingChecklist,
    private val onTaskClick: (OnboardingTaskId) -> Unit,
) {
    /**
     * Although declared on ColumnScope, the body does not use the receiver. The rows sit in their
     * own inner Column, 6dp apart, below a top padding of space12.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(top = space12),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Keeps the order of card.items. Tasks mapped to null are removed before any row is
            // emitted, so an Unknown task produces no row and no gap.
            card.items
                .mapNotNull { task ->
                    when (task.id) {
                        OnboardingTaskId.StartRewilding -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item1),
                            emoji = stringResource(R.string.bannerChecklist2Item1Emoji),
                        )
                        OnboardingTaskId.ExploreMissions -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item2),
                            emoji = stringResource(R.string.bannerChecklist2Item2Emoji),
                        )
                        OnboardingTaskId.Vote -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item3),
                            emoji = stringResource(R.string.bannerChecklist2Item3Emoji),
                        )
                        OnboardingTaskId.CustomizePhoto -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item4),
                            emoji = stringResource(R.string.bannerChecklist2Item4Emoji),
                        )
                        OnboardingTaskId.ExploreDiscord -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item5),
                            emoji = stringResource(R.string.bannerChecklist2Item5Emoji),
                        )
                        OnboardingTaskId.EnableNotifications -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item6),
                            emoji = stringResource(R.string.bannerChecklist2Item6Emoji),
                        )
                        OnboardingTaskId.UpdateLinkedIn -> OnboardingChecklistResources(
                            task = task,
                            label = stringResource(R.string.bannerChecklist2Item7),
                            emoji = stringResource(R.string.bannerChecklist2Item7Emoji),
                        )
                        // Unknown ids have no label or emoji resources, so they are skipped.
                        OnboardingTaskId.Unknown -> null
                    }
                }
                .forEach { checklistResources ->
                    val backgroundColor by animateColorAsState(
                        when (checklistResources.task.checked) {
                            true -> colors.primary
                            false -> colors.outline
                        },
                    )
                    // The emoji tint follows the same checked flag but fades to textSecondary when
                    // unchecked. The label Text sets no color of its own.
                    val contentColor by animateColorAsState(
                        when (checklistResources.task.checked) {
                            true -> colors.primary
                            false -> colors.textSecondary
                        },
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .surface(
                                shape = RoundedCornerShape(cornerSizeMedium),
                                border = BorderStroke(1.5.dp, backgroundColor),
                            )
                            .then(
                                when (checklistResources.task.checked) {
                                    true -> Modifier
                                    false -> Modifier.clickable(
                                        interactionSource = null,
                                        indication = ripple(color = colors.primary),
                                        onClick = { onTaskClick(checklistResources.task.id) },
                                    )
                                },
                            )
                            .padding(space16Dp)
                            .animateContentSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ChecklistCheckmark(checklistResources.task.checked, null, null)
                        Text(
                            modifier = Modifier.padding(start = space12),
                            text = checklistResources.label,
                            style = typography.body,
                        )
                        Text(
                            modifier = Modifier.padding(start = space12),
                            text = checklistResources.emoji,
                            color = contentColor,
                            style = when (checklistResources.task.checked) {
                                true -> typography.bodyAccent
                                false -> typography.body
                            },
                        )
                        // The locked flag is read separately from checked, so a locked task that
                        // is still unchecked remains clickable and shows the icon as well.
                        when (checklistResources.task.locked) {
                            true -> {
                                // Pushes the icon to the end of the row
                                Spacer(modifier = Modifier.weight(1f))
                                Icon(
                                    painter = painterResource(2131230983),
                                    contentDescription = null,
                                    tint = colors.icon,
                                )
                            }
                            // Unlocked rows add nothing, which leaves the emoji as the last child
                            // of the row.
                            false -> {}
                        }
                    }
                }
        }
    }
}
