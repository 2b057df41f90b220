package de.torledex.planetwild.android.di

/**
 * Implemented by the Application: activities, receivers and services reach the app's one component
 * through it.
 */
interface AppComponentProvider {
    val appComponent: AppComponent
}
