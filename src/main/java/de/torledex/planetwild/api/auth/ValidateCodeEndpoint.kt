package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.auth.ValidateCodeRequest
import app.labels.WildRequest

suspend fun validateCodeEndpoint(
    api: Any?,
    request: WildRequest?
): Any? {

    // api must be an AuthApi and request a non-null ValidateCodeRequest, or the cast throws.
    return (api as AuthApi).validateCode(
        request as ValidateCodeRequest
    )
}
