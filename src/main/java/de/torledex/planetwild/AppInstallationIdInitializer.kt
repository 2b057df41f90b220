/*
 * Runs the installation ID migration first, then checks the settings for an "installationId" key.
 * Only when that key is absent does it build a 32-character ID from a platform prefix plus random
 * characters from HexChars.hexDigits and store it. Otherwise it only logs the stored ID.
 */
package de.torledex.planetwild

import co.touchlab.kermit.Logger
import de.torledex.planetwild.analytics.InstallationIdMigration
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import app.model.HexChars

class AppInstallationIdInitializer(
    val installationIdStore: StringPreferenceWithDefault,
    val analytics: InstallationIdMigration,
) {
    suspend fun initInstallationId() {
        // The migration is awaited before the key check, so the check sees whatever the migration
        // has left in the settings.
        analytics.migrate()
        val hasInstallationId = installationIdStore.settings.hasKey("installationId")
        if (!hasInstallationId) {
            val newId = run {
                val platformPrefix = when (Platform.androidPlatform) {
                    Platform.Android -> "and"
                    Platform.Ios -> "ios"
                }
                val prefix = "$platformPrefix-"
                // For example, the prefix "and-" has 4 characters, so 28 random characters follow,
                // giving 32 in total.
                val length = INSTALLATION_ID_LENGTH - prefix.length
                val charsPool = HexChars.hexDigits
                (1..length)
                    .map { charsPool.random() }
                    .joinToString("")
                    .let { prefix + it }
            }

            Logger.i { "Generated unique installation ID: '$newId'" }
            installationIdStore.set(newId)
        } else {
            Logger.d { "Using existing installation ID: '${installationIdStore.get()}'" }
        }
    }

    companion object {

        private const val INSTALLATION_ID_LENGTH = 32
    }
}
