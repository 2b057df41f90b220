/*
 * Moves an installation id from the legacy "installationId" setting into a string preference.
 * migrate reads that key, falling back to the preference's default. It returns on an empty value,
 * and otherwise copies the value before deleting the key.
 */
package de.torledex.planetwild.analytics

import co.touchlab.kermit.Logger as Log
import com.russhwolf.settings.coroutines.FlowSettings
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault

@Suppress("deprecation")
class InstallationIdMigration(
    private val preferencesStore: StringPreferenceWithDefault,
    private val preferencesSettings: FlowSettings,
) {
    suspend fun migrate() {
        val installationId: String = preferencesSettings.getString("installationId", preferencesStore.defaultValue)
        if (installationId.isEmpty()) return

        Log.i { "Running InstallationIdMigration…" }

        preferencesStore.set(installationId)
        // The key is removed only after the copy, so a failing set leaves the old value for the
        // next run.
        preferencesSettings.remove("installationId")

        Log.i { "Running InstallationIdMigration… done." }
    }
}
