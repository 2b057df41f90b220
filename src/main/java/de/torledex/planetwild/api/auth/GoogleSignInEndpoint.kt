/*
 * Casts the untyped api and request to AuthApi and GoogleAuthRequest, then returns what submitForm
 * yields.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.GoogleAuthRequest
import de.torledex.planetwild.api.model.request.ApiRequest

suspend fun googleSignInEndpoint(
    api: Any?,
    request: ApiRequest?
): Any? {

    return (api as AuthApi).submitForm(
        request as GoogleAuthRequest
    )
}
