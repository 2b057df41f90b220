/*
 * Maps each Screen value to one preview composable and draws it on a full-size green backdrop from
 * the theme. CatalogActivity decodes the screen name, CatalogActivityContent applies theme and bar
 * appearance, and this function picks what to draw. The JvmName annotation makes the generated JVM
 * class CatalogContentKt instead of the name taken from the file.
 */
@file:JvmName("CatalogContentKt")

package de.torledex.planetwild.android.ui.catalog

import app.theme.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.torledex.planetwild.android.ui.screen.HelpScreenPreview
import de.torledex.planetwild.android.ui.screen.AccountScreenPreview
import de.torledex.planetwild.android.ui.screen.AccountCompletionScreenPreview
import de.torledex.planetwild.android.ui.screen.AuthenticationScreenPreview
import de.torledex.planetwild.android.ui.screen.PaymentWebScreenPreview
import de.torledex.planetwild.android.ui.screen.ChooseProfilePictureScreenPreview
import de.torledex.planetwild.android.ui.screen.CommunityVoteScreenPreview
import de.torledex.planetwild.android.ui.screen.CommunityVoteIntroScreenPreview
import de.torledex.planetwild.android.ui.screen.DeleteAccountPreview
import de.torledex.planetwild.android.ui.screen.GiftScreenPreview
import de.torledex.planetwild.android.ui.screen.LinkedInDetailsScreenPreview
import de.torledex.planetwild.android.ui.screen.CtaDialogPreview
import de.torledex.planetwild.android.ui.screen.MagicLinkScreenPreview
import de.torledex.planetwild.android.ui.screen.MembershipMenuPreview
import de.torledex.planetwild.android.ui.screen.showMissionPreview
import de.torledex.planetwild.android.ui.screen.MissionsGridScreenPreview
import de.torledex.planetwild.android.ui.screen.MissionsMapScreenPreview
import de.torledex.planetwild.android.ui.screen.NameAttributionScreenPreview
import de.torledex.planetwild.android.ui.screen.NotificationsScreenPreview
import de.torledex.planetwild.android.ui.screen.NotificationsSubscribedScreenPreview
import de.torledex.planetwild.android.ui.screen.PaymentScreenPreview
import de.torledex.planetwild.android.ui.screen.PreviewPaysheetScreen
import de.torledex.planetwild.android.ui.screen.PreviewPaysheetScreenWhatToExpect
import de.torledex.planetwild.android.ui.screen.CtaBannerPreview
import de.torledex.planetwild.android.ui.screen.CtaBannerWithSecondaryActionPreview
import de.torledex.planetwild.android.ui.screen.ProfilePreview
import de.torledex.planetwild.android.ui.screen.NotificationPreferencesPreview
import de.torledex.planetwild.android.ui.screen.previewCodeShare
import de.torledex.planetwild.android.ui.screen.SettingsScreenPreview
import de.torledex.planetwild.android.ui.screen.SignUpScreenPreview
import de.torledex.planetwild.android.ui.screen.StatsScreenPreview
import de.torledex.planetwild.android.ui.screen.MembershipPreview
import de.torledex.planetwild.android.ui.screen.SurveyOriginScreenPreview
import de.torledex.planetwild.android.ui.screen.PersonaSourcePickerDefault
import de.torledex.planetwild.android.ui.screen.UpdatesScreenPreview
import de.torledex.planetwild.android.ui.screen.WaitingHallPreviewSecond
import de.torledex.planetwild.android.ui.screen.WaitingHallPreviewThird
import de.torledex.planetwild.android.ui.screen.WaitingHallPreviewFirst
import de.torledex.planetwild.android.ui.screen.previewWebPage

/**
 * CatalogActivityContent calls it with the Screen decoded from the launching intent.
 */
@Composable
fun ScreenContent(screen: Screen) {
	// Background comes before fillMaxSize, so the green covers the whole box and shows wherever a
	// preview leaves its area unpainted.
	Box(modifier = Modifier.background(AppTheme.colors.green).fillMaxSize()) {
		// Every Screen value has exactly one branch, so adding a value to Screen needs a branch
		// here, since current Kotlin rejects a non-exhaustive when over an enum subject.
		when (screen) {
			// About draws the help preview; several names below differ between the enum value and
			// the preview it draws.
			Screen.About -> HelpScreenPreview()
			Screen.Account -> AccountScreenPreview()
			Screen.AccountCompletion -> AccountCompletionScreenPreview()
			Screen.Authentication -> AuthenticationScreenPreview()
			// ChangeMembership draws the web payment preview, while PaymentUpdate further down
			// draws the plain payment preview.
			Screen.ChangeMembership -> PaymentWebScreenPreview()
			Screen.ChooseProfilePicture -> ChooseProfilePictureScreenPreview()
			Screen.CommunityVote -> CommunityVoteScreenPreview()
			Screen.CommunityVoteIntro -> CommunityVoteIntroScreenPreview()
			Screen.DeleteAccount -> DeleteAccountPreview()
			Screen.Gift -> GiftScreenPreview()
			Screen.LinkedInDetails -> LinkedInDetailsScreenPreview()
			// LinkedInIntro is drawn as the generic call-to-action dialog preview rather than a
			// LinkedIn-specific one.
			Screen.LinkedInIntro -> CtaDialogPreview()
			Screen.MagicLink -> MagicLinkScreenPreview()
			// Membership draws the menu preview; SubscriptionChoice draws the separate membership
			// preview.
			Screen.Membership -> MembershipMenuPreview()
			// The mission report preview function is named in lower case, unlike most of the
			// others.
			Screen.MissionReport -> showMissionPreview()
			Screen.MissionsGrid -> MissionsGridScreenPreview()
			Screen.MissionsMap -> MissionsMapScreenPreview()
			Screen.NameAttribution -> NameAttributionScreenPreview()
			// PushNotifications below is the one that shows notification preferences.
			Screen.Notifications -> NotificationsScreenPreview()
			Screen.NotificationsSubscribed -> NotificationsSubscribedScreenPreview()
			Screen.PaymentUpdate -> PaymentScreenPreview()
			Screen.Paysheet -> PreviewPaysheetScreen()
			Screen.PaysheetWhatToExpect -> PreviewPaysheetScreenWhatToExpect()
			// The two update prompts share one banner: without a secondary action for PleaseUpdate,
			// with it for the skippable variant.
			Screen.PleaseUpdate -> CtaBannerPreview()
			Screen.PleaseUpdateSkippable -> CtaBannerWithSecondaryActionPreview()
			Screen.Profile -> ProfilePreview()
			Screen.PushNotifications -> NotificationPreferencesPreview()
			// ReferralCode draws the code-share preview.
			Screen.ReferralCode -> previewCodeShare()
			Screen.Settings -> SettingsScreenPreview()
			Screen.SignUp -> SignUpScreenPreview()
			Screen.Stats -> StatsScreenPreview()
			// SubscriptionChoice is also on the exempt list, so in light theme it still gets false
			// for the system bars.
			Screen.SubscriptionChoice -> MembershipPreview()
			Screen.SurveyOrigin -> SurveyOriginScreenPreview()
			// SurveyPersona draws the default state of the persona source picker.
			Screen.SurveyPersona -> PersonaSourcePickerDefault()
			Screen.Updates -> UpdatesScreenPreview()
			// The three waiting-hall values use the numbered previews out of order: WaitingHall
			// takes the second, WaitingHallSignedIn the third and WaitingHallMissionCover the
			// first.
			Screen.WaitingHall -> WaitingHallPreviewSecond()
			Screen.WaitingHallSignedIn -> WaitingHallPreviewThird()
			Screen.WaitingHallMissionCover -> WaitingHallPreviewFirst()
			// WebView draws the web page preview and closes the list of branches.
			Screen.WebView -> previewWebPage()
		}
	}
}
