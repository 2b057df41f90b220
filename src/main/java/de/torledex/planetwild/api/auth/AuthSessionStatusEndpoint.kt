package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.auth.AuthSessionStatusRequest
import app.labels.WildRequest

suspend fun authSessionStatusEndpoint(
    api: Any?,
    request: WildRequest?
): Any? {

    // api must be an AuthApi and request a non-null AuthSessionStatusRequest, or the cast throws.
    return (api as AuthApi).checkAuthSessionStatus(
        request as AuthSessionStatusRequest
    )
}
