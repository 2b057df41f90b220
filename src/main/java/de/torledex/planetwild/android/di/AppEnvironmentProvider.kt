/*
 * Interface that supplies the app's current AppEnvironment value.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.model.platform.AppEnvironment

interface AppEnvironmentProvider {

    fun getEnvironment(): AppEnvironment
}
