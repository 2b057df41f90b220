/*
 * Keeps the analytics identity in step with the stored user; subclasses implement identifyUser and
 * continuouslyUpdate feeds it while the calling coroutine runs.
 */
package de.torledex.planetwild.cio

import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.UserRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

abstract class CioService constructor(
  private val store: UserRepository
) {

  class CioCredentials(environment: AppEnvironment) {
    /**
     * Any environment other than Debug gets the second value.
     */
    val siteId = if (environment == AppEnvironment.Debug) {
      "CIO_SITE_ID_PLACEHOLDER_1"
    } else {
      "CIO_SITE_ID_PLACEHOLDER_2"
    }
    val apiKey = if (environment == AppEnvironment.Debug) {
      "CIO_API_KEY_PLACEHOLDER_1"
    } else {
      "CIO_API_KEY_PLACEHOLDER_2"
    }
  }

  abstract fun identifyUser(id: String?)

  suspend fun continuouslyUpdate(): Nothing {
    store.observeAllUsers().map { it?.analyticsId }
      .distinctUntilChanged()
      .collect(CioIdentityCollector(this))
    // Reached only if the user flow completes.
    throw IllegalStateException("We return Nothing so callers won't accidentally execute anything after this.")
  }
}
