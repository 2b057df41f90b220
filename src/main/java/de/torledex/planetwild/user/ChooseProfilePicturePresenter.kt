/*
 * Runs the profile-picture chooser screen. It merges default picture suggestions with the current
 * user's name into a Model, and turns UI events into uploads, status changes and navigation. start
 * runs two concurrent parts: a collector that rebuilds the model when the data sources change, and
 * an event loop. Both kinds of upload, a suggestion by id or a cropped bitmap as bytes, go through
 * UserService. A Completed result stores the returned URL, marks the photo onboarding task and
 * sets status to Done; any other result sets Failed.
 */
package de.torledex.planetwild.user

import android.graphics.Bitmap
import analytics.events.PhotoOrMembershipPromptEvent
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.platform.bytes
import de.torledex.planetwild.profile.CropError
import de.torledex.planetwild.store.DefaultProfilePictureStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.user.ChooseProfilePicturePresenter.Event
import de.torledex.planetwild.user.ChooseProfilePicturePresenter.Event.*
import de.torledex.planetwild.user.ChooseProfilePicturePresenter.Model
import de.torledex.planetwild.user.UserService.ProfilePictureResult
import de.torledex.planetwild.withMinimumDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import picker.ProfileData
import picker.ProfileData.Done
import picker.ProfileData.Failed
import picker.ProfileData.Idle
import picker.ProfileData.Uploading
import picker.ProfileSuggestion
import app.user.model.ProfilePicture
import kotlin.time.Duration.Companion.seconds

class ChooseProfilePicturePresenter(
    private val suggestionsQuery: DefaultProfilePictureStore,
    private val currentUserQuery: UserRepository,
    private val profilePictureUploader: UserService,
    private val onboardingChecklistStore: SqlOnboardingChecklistStore,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<Model, Event>(Model()) {

    /**
     * status decides what back does. chosenProfilePictureUrl must be non-null before
     * OnContinueClicked is sent, or the handler throws.
     */
    data class Model(
        val suggestions: ImmutableList<ProfileSuggestion> = persistentListOf(),
        val chosenProfilePictureUrl: String? = null,
        val userName: String = "",
        val status: ProfileData = Idle,
    )

    sealed class Event {
        data object OnUpClicked : Event()
        data object OnBackClicked : Event()
        data class OnSuggestionClicked(val suggestion: ProfileSuggestion) : Event()
        data class OnPhotoCropped(val bitmap: Bitmap) : Event()
        data object OnContinueClicked : Event()
        data object OnChooseAnotherPictureClicked : Event()
        data class OnCropError(val error: CropError) : Event()
        data object OnCropUploadFlowErrorDismissed : Event()
    }

    /**
     * coroutineScope returns only after both the launched model collector and the event loop
     * finish.
     */
    override suspend fun start(): Unit = coroutineScope {
        // Launched so that model collection runs alongside the event loop below instead of before
        // it.
        launch {
            // combine emits only once both flows have emitted, and null users are dropped first.
            // Copying state.value keeps status and the chosen URL. For example, firstName "Ana"
            // with lastName null gives "Ana " and trims to "Ana".
            collectModels(
                combine(
                    suggestionsQuery.observeAll(),
                    currentUserQuery.observeAllUsers()
                        .filterNotNull(),
                ) { suggestions, user ->
                    state.value.copy(
                        suggestions = suggestions
                            .map { ProfileSuggestion(it.id, it.title, it.url) }
                            .toImmutableList(),
                        userName = "${user.firstName ?: ""} ${user.lastName ?: ""}".trim(),
                    )
                },
            )
        }
        collectEvents { event ->
            when (event) {
                is OnSuggestionClicked -> {
                    // Uploading is set first, so back presses are ignored while the upload runs.
                    updateModel { copy(status = Uploading) }
                    val profilePicture = ProfilePicture.DefaultPictureId(event.suggestion.id)
                    // 0.7 seconds converts to 700 milliseconds, which is passed to
                    // withMinimumDuration around the upload call.
                    val uploadResult = withMinimumDuration(0.7.seconds.inWholeMilliseconds) {
                        profilePictureUploader.submitProfilePicture(profilePicture)
                    }
                    when (uploadResult) {
                        is ProfilePictureResult.Completed -> {
                            // The onboarding task is upserted before the model shows Done, so the
                            // checklist is already updated when the URL appears.
                            onboardingChecklistStore.upsert(OnboardingTaskId.CustomizePhoto)
                            updateModel { copy(chosenProfilePictureUrl = uploadResult.pictureUrl, status = Done) }
                        }
                        else -> updateModel { copy(status = Failed) }
                    }
                }
                is OnPhotoCropped -> {
                    updateModel { copy(status = Uploading) }
                    // bytes() can return null. In that case the status becomes Failed and the
                    // labelled return ends this event's handling without uploading.
                    val image = event.bitmap.bytes()
                    if (image == null) {
                        updateModel { copy(status = Failed) }
                        return@collectEvents
                    }
                    val profilePicture = ProfilePicture.Picture(image)
                    val uploadResult = withMinimumDuration(0.7.seconds.inWholeMilliseconds) {
                        profilePictureUploader.submitProfilePicture(profilePicture)
                    }
                    when (uploadResult) {
                        is ProfilePictureResult.Completed -> {
                            onboardingChecklistStore.upsert(OnboardingTaskId.CustomizePhoto)
                            updateModel { copy(chosenProfilePictureUrl = uploadResult.pictureUrl, status = Done) }
                        }
                        else -> updateModel { copy(status = Failed) }
                    }
                }
                is OnContinueClicked -> {
                    // Continue is only valid after a successful upload has set the URL. Without it
                    // the handler throws instead of navigating.
                    if (state.value.chosenProfilePictureUrl != null) {
                        // Tracked with true here, while choosing another picture tracks the same
                        // event with false.
                        analytics.trackEvent(PhotoOrMembershipPromptEvent(1, true))
                        navDispatcher.navigateBack()
                    } else {
                        throw IllegalArgumentException("chosenProfilePictureUrl is null when OnContinueClicked event was triggered")
                    }
                }
                is OnUpClicked -> {
                    navDispatcher.navigateHome()
                }
                is OnBackClicked -> when (state.value.status) {
                    Idle, Done -> navDispatcher.navigateBack()
                    Uploading -> { }
                    Failed -> updateModel { copy(status = Idle)}
                }
                OnChooseAnotherPictureClicked -> {
                    analytics.trackEvent(PhotoOrMembershipPromptEvent(1, false))
                    // Resetting to Idle lets the user pick again. Crop errors set Failed, and
                    // dismissing that error also resets to Idle.
                    updateModel { copy(status = Idle) }
                }
                is OnCropError -> updateModel { copy(status = Failed) }
                is OnCropUploadFlowErrorDismissed -> updateModel { copy(status = Idle) }
            }
        }
    }
}
