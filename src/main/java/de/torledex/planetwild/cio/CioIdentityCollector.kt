/*
 * Passes every emitted id, null included, straight to identifyUser.
 */
package de.torledex.planetwild.cio

import kotlinx.coroutines.flow.FlowCollector

class CioIdentityCollector<T : String?>(
  private val service: CioService
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    service.identifyUser(value)
  }
}
