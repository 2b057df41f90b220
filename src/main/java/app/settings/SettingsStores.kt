/*
 * Declares two preferences DataStores on Context, one for each of the names installation and
 * preferences.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.installation by preferencesDataStore(name = "installation")
val Context.preferences by preferencesDataStore(name = "preferences")
