/*
 * Casts api to AuthApi and request to SignUpRequest, and returns whatever signUp produces.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.SignUpRequest
import de.torledex.planetwild.api.model.request.ApiRequest

suspend fun signUpEndpoint(
    api: Any?,
    request: ApiRequest?
): Any? {

    return (api as AuthApi).signUp(
        request as SignUpRequest
    )
}
