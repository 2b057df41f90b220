/*
 * Holds the Berlin time zone that mission release dates are read in.
 */
package de.torledex.planetwild.missions

import kotlinx.datetime.TimeZone

val berlinZone = TimeZone.of("Europe/Berlin")
