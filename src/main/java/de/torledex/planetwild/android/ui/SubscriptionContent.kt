/*
 * Builds the full-screen subscription page, shown inside an animated visibility transition. A
 * scrolling body shows an illustration, a message naming the plan and a pager of three
 * what-to-expect cards. A bottom area is pinned over that body and shows the payment status.
 * paymentState drives both the crossfading status content and the caption under it. onDismiss goes
 * to both the back handler and the status content.
 */
package de.torledex.planetwild.android.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.payment.PaymentScreenState
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import de.torledex.planetwild.android.ui.toColor as planColor
import de.torledex.planetwild.android.ui.toLabel as planLabel

class SubscriptionContent(
	@JvmField val paymentState: PaymentScreenState,
	@JvmField val onDismiss: () -> Unit,
	@JvmField val plan: SubscriptionPlan?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
	@Composable
	override operator fun invoke(
		scope: AnimatedVisibilityScope,
	) {
		// Back presses go to a PaymentStateAction built from the current payment state and
		// onDismiss, instead of calling onDismiss directly.
		BackHandler(onBack = PaymentStateAction(paymentState, onDismiss))
		Column(
			modifier =
				Modifier
					.fillMaxSize()
					.background(ThemeDefaults.colors.background)
					.safeDrawingPadding(),
		) {
			TitledTopBar()
			Box(modifier = Modifier.fillMaxSize()) {
				// The bottom padding sum includes space4 and space8, which match the caption's top
				// and bottom padding at the end of this file. If the status area's paddings or
				// button size change, this sum must change too, or the last pager content ends up
				// hidden behind the pinned area.
				Column(
					modifier =
						Modifier
							.fillMaxSize()
							.verticalScroll(rememberScrollState())
							.safeDrawingPadding()
							// Leaves room for the payment status area pinned at the bottom
							.padding(
								bottom =
									SecondaryButtonSize.Default.minHeight +
										(ThemeSizes.spaceLarge + ThemeSizes.space4) + 22.dp + ThemeSizes.space8,
							),
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					Image(painterResource(R.drawable.subscription_illustration), null)
					val textWithPlanName =
						buildAnnotatedString {
							// Without a plan, the message is replaced by an error text and no
							// colour span is added.
							if (plan == null) {
								append(stringResource(R.string.error_failed_to_retrieve_any_plan))
							} else {
								val planName = plan.planLabel()
								val text = stringResource(R.string.auto_renewing_message, planName)
								// The colour span covers the first occurrence of the label in the
								// formatted message. For example, the label "Gold" in "Renews as
								// Gold monthly" starts at index 10, so characters 10 to 14 get the
								// plan colour.
								val startIndex = text.indexOf(planName)
								append(text)
								addStyle(
									SpanStyle(
										color =
											plan.planColor(),
									),
									startIndex,
									startIndex +
										planName.length,
								)
							}
						}
					Text(
						text = textWithPlanName,
						modifier =
							Modifier
								.padding(top = ThemeSizes.space4)
								.padding(horizontal = ThemeSizes.space8),
						color = ThemeDefaults.colors.onBackground,
						textAlign = TextAlign.Center,
						style = ThemeDefaults.typography.title,
					)
					Text(
						text = stringResource(R.string.what_to_expect),
						modifier = Modifier.padding(top = ThemeSizes.space56),
						color = ThemeDefaults.colors.onBackground,
						textAlign = TextAlign.Center,
						style = ThemeDefaults.typography.subtitle,
					)
					val items =
						listOf(
							WhatToExpectItem(
								stringResource(R.string.free_to_use),
								stringResource(R.string.what_to_expect_description1),
							),
							WhatToExpectItem(
								stringResource(R.string.unrecorded_drives),
								stringResource(R.string.what_to_expect_description2),
							),
							WhatToExpectItem(
								stringResource(R.string.time_for_premium),
								stringResource(R.string.what_to_expect_description3),
							),
						)
					// The page count is read from the list built just above, so there are three
					// pages.
					val pagerState = rememberPagerState(pageCount = { items.size })
					// Pages are keyed by item title, so the three titles must differ.
					// PagerIndicator shares pagerState, so it follows the page the user swipes to.
					HorizontalPager(
						state = pagerState,
						modifier = Modifier.padding(top = ThemeSizes.spaceLarge),
						contentPadding = PaddingValues(horizontal = ThemeSizes.pagerContentPadding),
						pageSpacing = ThemeSizes.space4,
						key = { items[it].title },
					) { page ->
						PagerItemContent(items)(this, page)
					}
					PagerIndicator(
						pagerState,
						Modifier.padding(top = ThemeSizes.spaceLarge),
					)
				}
				// This column is aligned to the bottom of the Box and declared after the scrolling
				// column, so it is drawn over it. GradientBox sits directly above the opaque
				// status background.
				Column(modifier = Modifier.align(Alignment.BottomCenter)) {
					GradientBox()
					Column(
						modifier = Modifier.background(ThemeDefaults.colors.background),
						horizontalAlignment = Alignment.CenterHorizontally,
					) {
						// The lambda uses the state Crossfade hands it rather than paymentState,
						// so content that is fading out keeps showing its old state.
						Crossfade(targetState = paymentState) {
							PaymentStatusContent(it, onDismiss)
						}
						// Only the loading and success states get caption text; in every other
						// state this Text still takes up its padding.
						Text(
							text =
								when (paymentState) {
									PaymentScreenState.WhatToExpectLoading ->
										stringResource(R.string.paying)
									PaymentScreenState.WhatToExpectSuccess ->
										stringResource(R.string.payment_success)
									else ->
										""
								},
							modifier = Modifier.padding(top = ThemeSizes.space4, bottom = ThemeSizes.space8),
							color = ThemeDefaults.colors.secondaryText,
							textAlign = TextAlign.Center,
							style = ThemeDefaults.typography.label,
						)
					}
				}
			}
		}
	}
}
