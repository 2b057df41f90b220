package de.torledex.planetwild.analytics

import co.touchlab.kermit.Logger as Log
import com.russhwolf.settings.coroutines.c_2
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault

@Suppress("deprecation")
class InstallationIdMigration(
    private val preferencesStore: StringPreferenceWithDefault,
    private val preferencesSettings: c_2,
) {
    suspend fun migrate() {
        val installationId: String = preferencesSettings.f("installationId", preferencesStore.defaultValue)
        if (installationId.isEmpty()) return

        Log.i { "Running InstallationIdMigration…" }

        preferencesStore.set(installationId)
        preferencesSettings.i("installationId")

        Log.i { "Running InstallationIdMigration… done." }
    }
}
