package app.messaging.config

/**
 * Provides the push messaging configuration.
 */
interface PushConfigProvider<Config> {

    /**
     * Implementations supply the configuration object that push messaging uses.
     */
    fun getPushConfig(): io.customer.messagingpush.a_2

    fun reset()
}
