/*
 * Extension on the Platform companion that always resolves to Android.
 */
package de.torledex.planetwild.model.platform

val Platform.Companion.androidPlatform: Platform
    get () = Platform.Android
