package de.torledex.planetwild.cio

import io.customer.sdk.CustomerIO

/**
 * Each call assigns a new one-entry map with push_enabled set to true.
 */
class CustomerIoPushEnabler {
  fun enablePush() {
    // Reports push as enabled through the Customer.io attributes
    CustomerIO.instance().profileAttributes = mapOf("push_enabled" to true)
  }
}
