package de.torledex.planetwild.api.mock

import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInResponse
import api.model.auth.SignUpResponse
import api.model.auth.ValidateCodeResponse

/**
 * The answers MockWildApi gives to the auth calls.
 */
class MockEngineSettings(
    val signUp: SignUpResponse,

    val signIn: SignInResponse,

    val signInValidateCodeResponse: ValidateCodeResponse,

    val authSessionStatus: AuthSessionStatusResponse,

    val renewTokens: RenewTokensResponse,

    val googleAuth: GoogleAuthResponse,
)
