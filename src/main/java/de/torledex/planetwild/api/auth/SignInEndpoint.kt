package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.auth.SignInRequest
import app.labels.WildRequest

suspend fun signInEndpoint(
    api: Any?,
    request: WildRequest?
): Any? {

    // api must be an AuthApi and request a non-null SignInRequest; otherwise the cast throws.
    return (api as AuthApi).signIn(
        request as SignInRequest
    )
}
