/*
 * Mission categories Animal, Forest and Ocean plus Unknown, serialized through a custom
 * serializer.
 */
package de.torledex.planetwild.model.mission

import kotlinx.serialization.Serializable
import missionserializers.MissionCategorySerializer

@Serializable(with = MissionCategorySerializer::class)
enum class MissionCategory {
    Animal,
    Forest,
    Ocean,
    Unknown;
}
