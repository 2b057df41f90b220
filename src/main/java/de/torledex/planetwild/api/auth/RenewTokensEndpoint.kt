/*
 * Forwards a RenewTokensRequest to AuthApi.renewTokens; a null or wrongly typed argument makes the
 * cast throw.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.RenewTokensRequest
import de.torledex.planetwild.api.model.request.ApiRequest

suspend fun renewTokensEndpoint(
    api: Any?,
    request: ApiRequest?
): Any? {

    return (api as AuthApi).renewTokens(
        request as RenewTokensRequest
    )
}
