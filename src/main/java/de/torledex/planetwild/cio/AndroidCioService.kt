/*
 * Routes the identity hook to the Customer.io SDK singleton.
 */
package de.torledex.planetwild.cio

import android.app.Application
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.UserRepository
import io.customer.sdk.CustomerIO

class AndroidCioService(
  store: UserRepository,
  val credentials: CioService.CioCredentials,
  val application: Application,
  val environment: AppEnvironment,
  val pushCallback: AndroidCioPushNotificationCallback
) : CioService(store) {

  override fun identifyUser(id: String?) {
    // A real id is sent with no extra attributes; null means no user, so identity is cleared.
    if (id != null) {
      CustomerIO.instance().identify(
        id,
        emptyMap()
      )
    } else {
      CustomerIO.instance().clearIdentify()
    }
  }
}
