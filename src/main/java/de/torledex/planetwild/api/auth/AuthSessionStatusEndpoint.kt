/*
 * Adapts a generic endpoint call by casting both arguments to their concrete types and returning
 * checkAuthSessionStatus's result.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.AuthSessionStatusRequest
import de.torledex.planetwild.api.model.request.ApiRequest

suspend fun authSessionStatusEndpoint(
    api: Any?,
    request: ApiRequest?
): Any? {

    return (api as AuthApi).checkAuthSessionStatus(
        request as AuthSessionStatusRequest
    )
}
