package de.torledex.planetwild.api.auth

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.GoogleAuthRequest
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensRequest
import de.torledex.planetwild.api.model.auth.RenewTokensResponse
import api.model.auth.SignInRequest
import api.model.auth.SignUpRequest
import api.model.auth.ValidateCodeRequest
import errors.ApiError
import result.ApiResult

/**
 * Every call returns an ApiResult whose error side is ApiError.
 */
interface AuthApi {
    suspend fun logout(): ApiResult<Unit, ApiError>
    suspend fun validateCode(request: ValidateCodeRequest): ApiResult<Unit, ApiError>
    /**
     * Only submitForm and renewTokens carry a response body; the rest return Unit on success.
     */
    suspend fun submitForm(request: GoogleAuthRequest): ApiResult<GoogleAuthResponse, ApiError>
    suspend fun checkAuthSessionStatus(request: AuthSessionStatusRequest): ApiResult<Unit, ApiError>
    suspend fun renewTokens(request: RenewTokensRequest): ApiResult<RenewTokensResponse, ApiError>
    suspend fun signUp(request: SignUpRequest): ApiResult<Unit, ApiError>
    suspend fun signIn(request: SignInRequest): ApiResult<Unit, ApiError>
}
