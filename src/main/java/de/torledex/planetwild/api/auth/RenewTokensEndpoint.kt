package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.auth.RenewTokensRequest
import app.labels.WildRequest

suspend fun renewTokensEndpoint(
    api: Any?,
    request: WildRequest?
): Any? {

    // api must be an AuthApi and request a non-null RenewTokensRequest, or the cast throws.
    return (api as AuthApi).renewTokens(
        request as RenewTokensRequest
    )
}
