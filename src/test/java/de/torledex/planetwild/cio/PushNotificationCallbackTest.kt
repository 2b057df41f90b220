package de.torledex.planetwild.cio

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.eventually
import de.torledex.planetwild.receivePush
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.signIn
import de.torledex.planetwild.store.preferences.IntPreference
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 47: the push service knows the signed-in user by their analytics id, and a push the app's
 * start registered for counts towards the feedback prompt and syncs.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationCallbackTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppUnderTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppUnderTest.stopBackend()
    }

    @After
    fun signOut() = AppUnderTest.signOut()

    @Test
    fun aComposedPushIsCountedAndSyncsSilently() = runBlocking {
        component.signIn(AppUnderTest.backend, "push@mail.example")
        AppUnderTest.backend.setSubscription(
            "push@mail.example",
            AppUnderTest.subscription(SubscriptionStatus.Active),
        )
        receivePush("m1")
        eventually { IntPreference(component.preferencesSettings(), "pushNotificationCount").get() == 1 }
        eventually { component.subscriptionStore().runningSubscription().first() }
    }

    @Test
    fun thePushProfileFollowsTheSignedInUser() = runBlocking {
        component.signIn(AppUnderTest.backend, "profile@mail.example")
        val analyticsId = component.userRepository().observeAllUsers().first()!!.analyticsId
        eventually { CustomerIO.instance().identifier == analyticsId }

        component.sessionService().signOut(requestSignOut = true)
        eventually { CustomerIO.instance().identifier == null }
    }
}
