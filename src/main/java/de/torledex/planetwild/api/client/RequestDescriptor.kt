package de.torledex.planetwild.api.client

import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import app.labels.WildRequest

/**
 * Describes one endpoint by its method and path, with optional serializers and an optional call.
 */
interface RequestDescriptor {

    val method: HttpMethod
    val path: String

    val requestSerializer: KSerializer<*>?
    val responseSerializer: KSerializer<*>?

    val callable: (suspend (Any, WildRequest) -> Any)?
}
