package de.torledex.planetwild.api.mock

import de.torledex.planetwild.api.auth.AuthApi
import de.torledex.planetwild.api.client.WildApi

/**
 * What the mock engine answers from: an in-process WildApi and AuthApi, with the state of the
 * server it simulates.
 */
interface MockApi : WildApi, AuthApi {
    /**
     * A non-success status here answers every request with that status.
     */
    val serverState: MockConfig
}
