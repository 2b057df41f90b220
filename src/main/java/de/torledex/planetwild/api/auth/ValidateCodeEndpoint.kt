/*
 * Passes the request, cast to ValidateCodeRequest, to AuthApi.validateCode and returns its result
 * unchanged.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.ValidateCodeRequest
import de.torledex.planetwild.api.model.request.ApiRequest

suspend fun validateCodeEndpoint(
    api: Any?,
    request: ApiRequest?
): Any? {

    return (api as AuthApi).validateCode(
        request as ValidateCodeRequest
    )
}
