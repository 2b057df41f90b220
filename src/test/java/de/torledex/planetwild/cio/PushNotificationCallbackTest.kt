package de.torledex.planetwild.cio

import api.model.payment.SubscriptionResponse
import de.torledex.planetwild.appComponent
import de.torledex.planetwild.eventually
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.signIn
import de.torledex.planetwild.store.preferences.IntPreference
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.PushNotificationMessage
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import money.Price
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.WildBackend

/**
 * Job 47: the push service knows the signed-in user by their analytics id, and a push the app's
 * start registered for counts towards the feedback prompt and syncs.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationCallbackTest {
    companion object {
        private lateinit var backend: WildBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = WildBackend().start()
            System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @After
    fun clearPreferences() = de.torledex.planetwild.clearPreferences()

    @Test
    fun aComposedPushIsCountedAndSyncsSilently() = runBlocking {
        appComponent.signIn(backend, "push@mail.example")
        backend.setSubscription(
            "push@mail.example",
            SubscriptionResponse.Subscription(SubscriptionPlan.Hero, SubscriptionStatus.Active, Price("EUR", 500), BillingPeriod.Monthly),
        )
        // The module the start-up work gave the customer.io SDK when the application started.
        val push = CustomerIO.instance().config.modules[ModuleMessagingPushFCM.MODULE_NAME] as ModuleMessagingPushFCM

        push.config.notificationCallback.onNotificationComposed(PushNotificationMessage("m1", null), null)
        eventually { IntPreference(appComponent.preferencesSettings(), "pushNotificationCount").get() == 1 }
        eventually { appComponent.subscriptionStore().runningSubscription().first() }
    }

    @Test
    fun thePushProfileFollowsTheSignedInUser() = runBlocking {
        appComponent.signIn(backend, "profile@mail.example")
        val analyticsId = appComponent.userRepository().observeAllUsers().first()!!.analyticsId
        eventually { CustomerIO.instance().identifier == analyticsId }

        appComponent.sessionService().signOut(requestSignOut = true)
        eventually { CustomerIO.instance().identifier == null }
    }
}
