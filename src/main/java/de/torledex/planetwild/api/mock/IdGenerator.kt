/*
 * Makes random test identifiers: UUID strings passed through StringValue, and non-negative ints
 * from 0 through Int.MAX_VALUE inclusive.
 */
package de.torledex.planetwild.api.mock

import app.model.StringValue
import java.util.UUID
import kotlin.random.Random
import kotlin.random.nextInt

object IdGenerator {

    fun randomUuid(): String {
        return StringValue(UUID.randomUUID().toString()).value
    }

    fun randomInt(): Int {
        return Random.nextInt(0..Int.MAX_VALUE)
    }
}
