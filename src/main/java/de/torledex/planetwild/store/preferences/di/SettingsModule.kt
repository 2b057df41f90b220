package de.torledex.planetwild.store.preferences.di

import android.content.Context
import app.settings.installation
import app.settings.preferences
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.datastore.DataStoreSettings

/** The session, tokens, flags and counters; the component caches it under this name. */
typealias PreferencesSettings = FlowSettings

/** The installation id and what belongs to this installation rather than to a session. */
typealias InstallationSettings = FlowSettings

fun providePreferencesSettings(context: Context): PreferencesSettings = DataStoreSettings(context.preferences)

fun provideInstallationSettings(context: Context): InstallationSettings = DataStoreSettings(context.installation)
