package de.torledex.planetwild.api.mock

import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInResponse
import api.model.auth.SignUpResponse
import api.model.auth.ValidateCodeResponse

/**
 * Each property is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class MockEngineSettings {
    lateinit var requestConverter: SignUpResponse

    lateinit var responseConverter: SignInResponse

    lateinit var errorMapper: AuthSessionStatusResponse

    lateinit var routeTable: ValidateCodeResponse

    lateinit var headerPolicy: RenewTokensResponse

    lateinit var cookiePolicy: GoogleAuthResponse
}
