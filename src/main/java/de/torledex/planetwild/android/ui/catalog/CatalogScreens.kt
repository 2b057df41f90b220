/*
 * Screens for which CatalogActivityContent always passes false to SystemBarsEffect.
 */
package de.torledex.planetwild.android.ui.catalog

internal val exemptScreens = listOf(
	Screen.MissionReport,
	Screen.ReferralCode,
	Screen.SubscriptionChoice,
	Screen.WaitingHall,
	Screen.WaitingHallSignedIn,
	Screen.WaitingHallMissionCover
)
