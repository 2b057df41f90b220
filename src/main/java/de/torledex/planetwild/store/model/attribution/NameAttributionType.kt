package de.torledex.planetwild.store.model.attribution

/**
 * How name attributions should be displayed
 */
enum class NameAttributionType {

    Anonymous,

    FullName,

    FirstNameWithInitials,

    FirstNameOnly
}
