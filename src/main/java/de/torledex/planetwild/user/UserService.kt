/*
 * Sends profile changes to the backend and turns each outcome into a small result type for
 * callers. Each method makes one API call. API errors and every failure response are logged and
 * reduced to GenericFailure. On success, the returned user is upserted through the user syncer
 * before success is returned. Only a change of names also triggers a sync afterwards.
 */
package de.torledex.planetwild.user

import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.sync.UserSyncer
import request.failure.logFailure
import app.user.model.AttributionType
import app.user.model.NameAttribution
import app.user.model.ProfilePicture
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess

class UserService(
	private val api: HttpWildApi,
	private val syncRepository: UserSyncer,
	private val syncManager: SyncManager,
) {
	/**
	 * Callers learn only whether the upload worked; the specific reason for a failure stays in the
	 * log.
	 */
	sealed interface ProfilePictureResult {
		data object GenericFailure : ProfilePictureResult
		data class Completed(val pictureUrl: String) : ProfilePictureResult
	}
	suspend fun submitProfilePicture(
		picture: ProfilePicture,
	): ProfilePictureResult =
		when (val result = api.uploadProfilePicture(picture)) {
			is ApiSuccess -> when (val response = result.value) {
				UploadProfilePictureResponse.DefaultPictureNotFound -> {
					Logger.w { "Default profile picture with given id does not exist" }
					ProfilePictureResult.GenericFailure
				}
				UploadProfilePictureResponse.PictureTooLarge -> {
					Logger.w { "Custom profile picture exceeds maximum size" }
					ProfilePictureResult.GenericFailure
				}
				UploadProfilePictureResponse.TemporaryBackendFailure -> {
					Logger.w { "Temporary failure while uploading profile picture" }
					ProfilePictureResult.GenericFailure
				}
				is UploadProfilePictureResponse.ProfilePictureUploaded -> {
					// The stored user is replaced with the server's copy before the result is
					// returned, so local data already holds the new picture when the caller
					// continues.
					syncRepository.upsertUser(response.user)
					// The !! requires the returned user to carry a profile picture URL; if it is
					// null this throws rather than returning a result.
					ProfilePictureResult.Completed(response.user.profilePictureUrl!!)
				}
			}
			is ApiError -> {
				// Logging the request's runtime class records which ProfilePicture subtype was
				// being sent.
				result.error.logFailure("Unable to submit profile picture (request is of type ${picture::class})")
				ProfilePictureResult.GenericFailure
			}
		}

	sealed interface NameUpdateResult {
		data object GenericFailure : NameUpdateResult
		data object Success : NameUpdateResult
	}

	/**
	 * Only the name attribution is set in the request; every other field keeps the request's
	 * default value.
	 */
	suspend fun updateNameAttribution(
		newAttribution: AttributionType,
	): NameUpdateResult =
		when (val result = api.updateProfile(
			updateUserRequest = UpdateUserRequest(
				nameAttribution = NameAttribution(newAttribution),
			)
		)) {
			is ApiSuccess -> when (val response: UpdateUserResponse = result.value) {
				UpdateUserResponse.TemporaryBackendFailure -> {
					Logger.w { "Temporary failure while update user's name attribution" }
					NameUpdateResult.GenericFailure
				}
				is UpdateUserResponse.UserUpdated -> {
					syncRepository.upsertUser(response.user)
					NameUpdateResult.Success
				}
			}
			is ApiError -> {
				result.error.logFailure("Unable to update the user's name attribution")
				NameUpdateResult.GenericFailure
			}
		}

	suspend fun updateNames(
		firstName: String,
		lastName: String,
	): NameUpdateResult =
		when (val result = api.updateProfile(
			UpdateUserRequest(firstName.trim(), lastName.trim())
		)) {
			is ApiError -> {
				result.error.logFailure("Unable to update the user's names")
				NameUpdateResult.GenericFailure
			}
			is ApiSuccess -> when (val response = result.value) {
				is UpdateUserResponse.TemporaryBackendFailure -> {
					Logger.w { "Temporary failure while update user's names" }
					NameUpdateResult.GenericFailure
				}
				is UpdateUserResponse.UserUpdated -> {
					syncRepository.upsertUser(response.user)
					// Unlike the other updates, a name change also starts a sync; the user was
					// just stored, so the sync leaves it out.
					syncManager.sync(includeUser = false)
					NameUpdateResult.Success
				}
			}
		}
}
