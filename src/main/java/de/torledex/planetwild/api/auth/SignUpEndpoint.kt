package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.auth.SignUpRequest
import app.labels.WildRequest

suspend fun signUpEndpoint(
    api: Any?,
    request: WildRequest?
): Any? {

    // api must be an AuthApi and request a non-null SignUpRequest; otherwise the cast throws.
    return (api as AuthApi).signUp(
        request as SignUpRequest
    )
}
