/*
 * Declares the suspending authentication calls the app makes: sign up, sign in and out, code
 * validation, Google form submission, session status checks and token renewal. Each call takes its
 * own request model from api.model.auth and returns its own response type, so callers handle both
 * success and Failure through the returned value.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthRequest
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensRequest
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.SignUpResponse
import api.model.auth.ValidateCodeRequest
import api.model.auth.ValidateCodeResponse
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.error.Failure

/**
 * Every call returns an ApiResult whose error side is a Failure.
 */
interface AuthApi {
    suspend fun signOut(): ApiResult<Unit, Failure>
    suspend fun validateCode(request: ValidateCodeRequest): ApiResult<ValidateCodeResponse, Failure>
    /**
     * Only signOut returns Unit on success; the rest carry a response body.
     */
    suspend fun submitForm(request: GoogleAuthRequest): ApiResult<GoogleAuthResponse, Failure>
    /**
     * Its request type is the same AuthSessionStatusRequest that AuthPartAppender writes into a
     * multipart form.
     */
    suspend fun checkAuthSessionStatus(request: AuthSessionStatusRequest): ApiResult<AuthSessionStatusResponse, Failure>
    /**
     * AuthTokenRefresher builds the same RenewTokensRequest but posts it through the HTTP client
     * directly, not through this interface.
     */
    suspend fun renewTokens(request: RenewTokensRequest): ApiResult<RenewTokensResponse, Failure>
    suspend fun signUp(request: SignUpRequest): ApiResult<SignUpResponse, Failure>
    suspend fun signIn(request: SignInRequest): ApiResult<SignInResponse, Failure>
}
