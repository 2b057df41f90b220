package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.auth.GoogleAuthRequest
import app.labels.WildRequest

suspend fun googleSignInEndpoint(
    api: Any?,
    request: WildRequest?
): Any? {

    // Google sign-in goes through submitForm; request must be a non-null GoogleAuthRequest, or the
    // cast throws.
    return (api as AuthApi).submitForm(
        request as GoogleAuthRequest
    )
}
