/*
 * Drives an email-based sign-in and sign-up flow against an HTTP auth API and maps each backend
 * response to a small sealed result for callers. signIn and signUp store the auth session token
 * from a magic-link response in tokenStore, and pollAuthStatus later reads that token to ask
 * whether the session was validated. validateCode checks a typed code. pollAuthStatus only returns
 * issued tokens as Success, leaving it to its caller whether to pass them to
 * onAuthenticationSuccess, while signIn calls onAuthenticationSuccess itself when tokens arrive
 * directly. API errors are logged and reported as GenericFailure rather than thrown.
 */
package de.torledex.planetwild.auth

import api.model.auth.AuthSessionStatusResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.SignUpResponse
import api.model.auth.User
import api.model.auth.ValidateCodeRequest
import api.model.auth.ValidateCodeResponse
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import co.touchlab.kermit.Logger
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.download.ImagePreloader
import de.torledex.planetwild.review.AppReviewService
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.sync.UserSyncer
import kotlin.time.Duration.Companion.seconds
import request.failure.logFailure

/**
 * Every property is a val, so the class keeps no mutable state of its own; the three string
 * preferences carry the shared state, with tokenStore linking a sign-in or sign-up to a later
 * pollAuthStatus.
 */
class AuthService(
    private val authApi: HttpAuthApi,
    private val authStatusClient: AuthStatusService,
    private val syncManager: SyncManager,
    private val userSyncer: UserSyncer,
    private val tokenStore: StringPreference,
    private val accountRepository: StringPreferenceWithDefault,
    private val sessionRepository: StringPreferenceWithDefault,
    private val navDestinationResolver: NavDestinationResolver,
    private val reviewManager: AppReviewService,
    private val downloadManager: ImagePreloader,
) {
    /**
     * Result of pollAuthStatus; Success carries the token pair and user in the shape
     * onAuthenticationSuccess takes them.
     */
    sealed interface AuthResult {
        data object GenericFailure : AuthResult

        data class Success(
            val accessToken: String,
            val refreshToken: String,
            val user: User,
        ) : AuthResult
    }

    /**
     * Completes a sign-in: stores the access and refresh tokens first, then the user, then syncs
     * and preloads the images before deciding on the review prompt. Any exception stops the remaining steps.
     */
    suspend fun onAuthenticationSuccess(
        accessToken: String,
        refreshToken: String,
        user: User,
    ) {
        accountRepository.set(accessToken)
        sessionRepository.set(refreshToken)

        userSyncer.upsertUser(user = user)

        // Once tokens are stored, the session token is deleted, so a later pollAuthStatus returns
        // GenericFailure without a network call until a new sign-in or sign-up sets it again.
        tokenStore.delete()

        // The user was just stored, so this sync leaves it out.
        syncManager.sync(includeUser = false)

        downloadManager.preloadAllAsync()

        // Skip the review prompt when a destination was resolved.
        if (navDestinationResolver.resolveDestination() != null) {
            return
        }

        reviewManager.onMainScreenOpen()
    }

    suspend fun pollAuthStatus(): AuthResult {
        // With no stored session token, for example before any magic link was sent or after
        // onAuthenticationSuccess cleared it, there is nothing to poll and the method fails at
        // once.
        val authSessionToken = tokenStore.get() ?: return AuthResult.GenericFailure
        // The second argument is 1.seconds converted to whole milliseconds, so 1000 is passed.
        return when (val authStatusResult = authStatusClient.pollAuthStatus(authSessionToken, 1.seconds.inWholeMilliseconds)) {
            is ApiSuccess -> {
                when (val authStatusResponse = authStatusResult.value) {
                    is AuthSessionStatusResponse.ValidationPending -> {
                        // A pending status reaches the caller as an exception rather than as
                        // GenericFailure.
                        throw IllegalStateException("Auth status polling should never return while still pending.")
                    }

                    is AuthSessionStatusResponse.ValidationFailed -> AuthResult.GenericFailure
                    is AuthSessionStatusResponse.TemporaryBackendFailure -> AuthResult.GenericFailure
                    is AuthSessionStatusResponse.TokenPairIssued ->
                        AuthResult.Success(
                            accessToken = authStatusResponse.tokens.accessToken,
                            refreshToken = authStatusResponse.tokens.refreshToken,
                            user = authStatusResponse.user,
                        )
                }
            }

            is ApiError -> {
                // The error is logged and then mapped to the same GenericFailure as a failed
                // validation, so callers cannot tell the two apart.
                authStatusResult.error.logFailure("Unable to poll auth status")
                AuthResult.GenericFailure
            }
        }
    }

    /**
     * Outcome of signIn; Success only means a magic link was sent and the session token stored,
     * whereas InstantSignIn means onAuthenticationSuccess already ran.
     */
    sealed interface SignInResult {
        data object Success : SignInResult

        data object GenericFailure : SignInResult

        data object AccountDoesNotExist : SignInResult

        /**
         * Tokens were issued directly and the user is already signed in.
         */
        data object InstantSignIn : SignInResult
    }

    suspend fun signIn(email: String): SignInResult =
        when (
            val signInResult = authApi.signIn(request = SignInRequest(email = email.trim()))
        ) {
            is ApiSuccess -> {
                when (val signInResponse = signInResult.value) {
                    is SignInResponse.AccountDoesNotExist -> SignInResult.AccountDoesNotExist

                    is SignInResponse.TemporaryBackendFailure -> SignInResult.GenericFailure

                    is SignInResponse.MagicLinkSent -> {
                        // Stores the auth session so pollAuthStatus can ask about it later.
                        tokenStore.set(signInResponse.authSession)
                        SignInResult.Success
                    }

                    is SignInResponse.TokenPairIssued -> {
                        // InstantSignIn is only returned after onAuthenticationSuccess returns; an
                        // exception thrown inside it propagates out of signIn instead of becoming
                        // GenericFailure.
                        onAuthenticationSuccess(
                            accessToken = signInResponse.tokens.accessToken,
                            refreshToken = signInResponse.tokens.refreshToken,
                            user = signInResponse.user,
                        )
                        SignInResult.InstantSignIn
                    }
                }
            }

            is ApiError -> {
                signInResult.error.logFailure("Unable to sign in")
                SignInResult.GenericFailure
            }
        }

    sealed interface SignUpResult {
        data object Success : SignUpResult

        data object GenericFailure : SignUpResult
    }

    /**
     * All three fields are trimmed; sign-up has no direct token path, so Success always means a
     * magic link was sent and its session token stored.
     */
    suspend fun signUp(email: String, firstName: String, lastName: String): SignUpResult =
        when (
            val signUpResult =
                authApi.signUp(
                    request =
                        SignUpRequest(
                            email = email.trim(),
                            firstName = firstName.trim(),
                            lastName = lastName.trim(),
                        ),
                )
        ) {
            is ApiSuccess -> {
                when (val signUpResponse = signUpResult.value) {
                    is SignUpResponse.TemporaryBackendFailure -> SignUpResult.GenericFailure

                    is SignUpResponse.MagicLinkSent -> {
                        // Replaces any session token from an earlier sign-in or sign-up attempt,
                        // so pollAuthStatus asks about the latest one.
                        tokenStore.set(signUpResponse.authSession)
                        SignUpResult.Success
                    }
                }
            }

            is ApiError -> {
                signUpResult.error.logFailure("Unable to sign up")
                SignUpResult.GenericFailure
            }
        }

    sealed interface ValidateCodeResult {
        data object Success : ValidateCodeResult

        data object GenericFailure : ValidateCodeResult
    }

    /**
     * The code is sent untrimmed, unlike the email and name fields, and this method stores no
     * tokens or session state; it only reports whether validation succeeded.
     */
    suspend fun validateCode(code: String): ValidateCodeResult =
        when (
            val validateCodeResult = authApi.validateCode(request = ValidateCodeRequest(code = code))
        ) {
            is ApiSuccess -> {
                when (validateCodeResult.value) {
                    // A rejected code is logged as a warning, while an ApiError goes through
                    // logFailure; both return GenericFailure.
                    ValidateCodeResponse.ValidationFailed -> {
                        Logger.w("Code validation failed")
                        ValidateCodeResult.GenericFailure
                    }

                    ValidateCodeResponse.ValidationSucceeded -> ValidateCodeResult.Success
                }
            }

            is ApiError -> {
                validateCodeResult.error.logFailure("Unable to validate code")
                ValidateCodeResult.GenericFailure
            }
        }
}
