/*
 * Declares UiDefaults as a singleton object whose body is empty.
 */
package de.torledex.planetwild.android.ui

object UiDefaults
