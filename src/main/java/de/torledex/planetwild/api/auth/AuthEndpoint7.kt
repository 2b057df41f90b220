package de.torledex.planetwild.api.auth

import app.labels.WildRequest

// The request is not used; this call takes no body.
suspend fun authEndpoint7(
    api: Any?,
    request: WildRequest?
) = (api as AuthApi).signOut()
