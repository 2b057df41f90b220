package de.torledex.planetwild.api.auth

import de.torledex.planetwild.api.model.request.ApiRequest

// The request is not used; this call takes no body.
suspend fun authEndpoint7(
    api: Any?,
    request: ApiRequest?
) = (api as AuthApi).signOut()
