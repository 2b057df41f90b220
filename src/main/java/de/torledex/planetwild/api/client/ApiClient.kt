package de.torledex.planetwild.api.client

import app.model.PlatformInfo

/**
 * The app as the API client presents it to the backend; NavGraphFactoryHeaders' kind 1 takes it
 * with the installation id when it writes each request's headers.
 */
class ApiClient(val appInfo: PlatformInfo)
