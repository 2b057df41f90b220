/*
 * Unwraps both untyped arguments by casting them and returns AuthApi.signIn's result for the
 * SignInRequest.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.SignInRequest
import de.torledex.planetwild.api.model.request.ApiRequest

suspend fun signInEndpoint(
    api: Any?,
    request: ApiRequest?
): Any? {

    return (api as AuthApi).signIn(
        request as SignInRequest
    )
}
