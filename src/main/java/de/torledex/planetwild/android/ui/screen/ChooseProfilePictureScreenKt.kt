/*
 * Renders the profile picture chooser and turns every user action into a presenter Event. The only
 * state the screen owns is whether the photo picker is open. The status picks the body: idle shows
 * the name, the suggestions and an upload button; uploading shows a spinner; done shows the chosen
 * picture with continue and another-picture buttons; failed shows a message with a retry. Crops
 * and crop errors flow from ImagePicker into events, and the library's errors are first mapped to
 * the app's own CropError.
 */
@file:JvmName("ChooseProfilePictureScreenKt")

package de.torledex.planetwild.android.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.theme.Dimens
import com.mr0xf00.easycrop.CropError as LibraryCropError
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.Avatar
import de.torledex.planetwild.android.ui.AvatarSize
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.profile.CropError
import de.torledex.planetwild.user.ChooseProfilePicturePresenter.Event
import kotlinx.collections.immutable.ImmutableList
import picker.ProfileData
import picker.ProfileSuggestion

/**
 * Choosing a profile picture: one of the suggested default pictures, or a photo from the photo
 * picker cropped to a square. Every action is sent to the presenter as its [Event].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChooseProfilePictureScreen(
    suggestions: ImmutableList<ProfileSuggestion>,
    chosenProfilePictureUrl: String?,
    username: String,
    status: ProfileData,
    onEvent: (Event) -> Unit,
) {
    // The system back press is sent as OnBackClicked, apart from the top bar's OnUpClicked, so the
    // presenter gets distinct events for the two.
    BackHandler { onEvent(Event.OnBackClicked) }
    // Set true by the upload button and back to false only when the picker reports a dismissal.
    // remember keeps the flag across recompositions, but not across the activity being recreated.
    var showPicker by remember { mutableStateOf(false) }
    // ImagePicker is called on every pass whatever the status, and the flag decides whether it
    // shows.
    ImagePicker(
        showPicker = showPicker,
        onPickerDismiss = { showPicker = false },
        onPhotoCrop = { onEvent(Event.OnPhotoCropped(it)) },
        onCropError = { error ->
            val cropError = when (error) {
                // Used as an expression, this when must cover every library error. A new library
                // case therefore fails compilation here instead of slipping through.
                LibraryCropError.LoadingError -> CropError.LoadError
                LibraryCropError.SavingError -> CropError.SaveError
            }
            onEvent(Event.OnCropError(cropError))
        },
    )
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        NavigationTopBar(
            onNavigationIconClick = { onEvent(Event.OnUpClicked) },
            title = stringResource(R.string.choose_profile_picture_title),
        )
        // Each branch replaces the whole body below the top bar. The suggestions and the upload
        // button exist only while Idle.
        when (status) {
            ProfileData.Idle -> {
                Text(username, color = AppTheme.colors.textPrimary, style = AppTheme.typography.headline)
                FlowRow(
                    Modifier.padding(Dimens.space24),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.space16),
                    verticalArrangement = Arrangement.spacedBy(Dimens.space16),
                ) {
                    // One tappable column per suggestion, in list order. An empty list leaves an
                    // empty FlowRow, still padded by 24dp, above the upload button.
                    suggestions.forEach { suggestion ->
                        Column(
                            Modifier.clickable { onEvent(Event.OnSuggestionClicked(suggestion)) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Avatar(subject = suggestion.url, avatarSize = AvatarSize.Small, name = suggestion.title)
                            Text(suggestion.title, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                        }
                    }
                }
                // Opens the picker locally instead of sending an event, so the presenter hears
                // only of a crop or a crop error.
                SecondaryTextButton(
                    onClick = { showPicker = true },
                    text = stringResource(R.string.choose_profile_picture_upload),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space24),
                )
            }
            // While uploading no button is shown. Only the back handler and the up arrow can send
            // events until the status changes.
            ProfileData.Uploading -> CircularProgressIndicator(Modifier.padding(Dimens.space24))
            ProfileData.Done -> {
                Avatar(subject = chosenProfilePictureUrl ?: "", modifier = Modifier.padding(Dimens.space24))
                PrimaryButton(
                    onClick = { onEvent(Event.OnContinueClicked) },
                    text = stringResource(R.string.choose_profile_picture_continue),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space24),
                )
                SecondaryTextButton(
                    onClick = { onEvent(Event.OnChooseAnotherPictureClicked) },
                    text = stringResource(R.string.choose_profile_picture_another),
                    modifier = Modifier.fillMaxWidth().padding(Dimens.space24),
                )
            }
            ProfileData.Failed -> {
                Text(
                    stringResource(R.string.choose_profile_picture_failed),
                    Modifier.padding(Dimens.space24),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
                // Retry sends OnCropUploadFlowErrorDismissed. Which status follows is up to the
                // presenter, and this screen only reflects it.
                PrimaryButton(
                    onClick = { onEvent(Event.OnCropUploadFlowErrorDismissed) },
                    text = stringResource(R.string.choose_profile_picture_retry),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space24),
                )
            }
        }
    }
}

/**
 * Renders the Idle state with one suggestion and an event handler that ignores every event.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
fun ChooseProfilePictureScreenPreview() {
    ChooseProfilePictureScreen(
        suggestions = kotlinx.collections.immutable.persistentListOf(ProfileSuggestion("1", "Fox", "https://example.com/fox.png")),
        chosenProfilePictureUrl = null,
        username = "Jane Doe",
        status = ProfileData.Idle,
        onEvent = {},
    )
}
