/*
 * Marks a preference type; adds nothing beyond ReadablePreference's get.
 */
package de.torledex.planetwild.store.preferences

interface Preference<T>: ReadablePreference<T>
