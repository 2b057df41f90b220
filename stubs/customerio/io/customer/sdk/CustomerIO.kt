/*
 * Plain stand-in for the customer.io Android SDK, which no registry serves. It keeps the profile
 * the app identifies and the attributes it sets, and sends nothing: there is no push service here.
 */
package io.customer.sdk

import android.app.Application

enum class Region { US, EU }

enum class CioLogLevel { NONE, ERROR, INFO, DEBUG }

class CustomerIO private constructor(val config: Builder) {
    /** The identified profile, null while none is. */
    var identifier: String? = null
        private set

    var profileAttributes: Map<String, Any> = emptyMap()

    fun identify(identifier: String, attributes: Map<String, Any> = emptyMap()) {
        this.identifier = identifier
        profileAttributes = attributes
    }

    fun clearIdentify() {
        identifier = null
        profileAttributes = emptyMap()
    }

    class Builder(
        val siteId: String,
        val apiKey: String,
        val region: Region,
        val application: Application,
    ) {
        var logLevel: CioLogLevel = CioLogLevel.ERROR
        val modules: MutableMap<String, Any> = mutableMapOf()

        fun build(): CustomerIO = CustomerIO(this).also { instance = it }
    }

    companion object {
        private var instance: CustomerIO? = null

        fun instance(): CustomerIO = instance ?: error("CustomerIO is not built yet.")
    }
}
