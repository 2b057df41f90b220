package de.torledex.planetwild.api.client

import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import de.torledex.planetwild.api.model.request.ApiRequest

/**
 * Describes one endpoint by its method and path, with optional serializers and an optional call.
 */
interface RequestDescriptor {

    val method: HttpMethod
    val path: String

    val requestSerializer: KSerializer<*>?
    val responseSerializer: KSerializer<*>?

    /**
     * Makes this endpoint's call on an API implementation (the mock engine's host), given the
     * decoded request body or null.
     */
    val callable: suspend (Any?, ApiRequest?) -> Any?
}
