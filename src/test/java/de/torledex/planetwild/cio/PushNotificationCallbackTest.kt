/*
 * Checks what follows sign-in and an incoming push. After receivePush, the pushNotificationCount
 * preference reaches 1 and the subscription store reports the backend's active subscription as
 * running. The second test follows the identity given to CustomerIO and to the analytics tracker's
 * Rudder client: both take the user's analyticsId after sign-in, and CustomerIO's is cleared on
 * sign-out.
 */
package de.torledex.planetwild.cio

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.eventually
import de.torledex.planetwild.receivePush
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.signIn
import de.torledex.planetwild.store.preferences.IntPreference
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The push and analytics services know the signed-in user by their analytics id, and a push the app's
 * start registered for counts towards the feedback prompt and syncs.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationCallbackTest : AppTest() {
    @Test
    fun aComposedPushIsCountedAndSyncsSilently() = runBlocking {
        component.signIn(backend, "push@mail.example")
        // Set after sign-in and before the push, so only a sync that follows the push can make the
        // store see the subscription.
        backend.setSubscription(
            "push@mail.example",
            AppUnderTest.subscription(SubscriptionStatus.Active),
        )
        receivePush("m1")
        // The push is handled asynchronously, so eventually retries the check until the count is
        // stored.
        eventually { IntPreference(component.preferencesSettings(), "pushNotificationCount").get() == 1 }
        eventually { component.subscriptionStore().runningSubscription().first() }
    }

    @Test
    fun thePushProfileFollowsTheSignedInUser() = runBlocking {
        component.signIn(backend, "profile@mail.example")
        val analyticsId = component.userRepository().observeAllUsers().first()!!.analyticsId
        eventually { CustomerIO.instance().identifier == analyticsId }
        eventually { component.analyticsTracker().rudderClient.traits?.id == analyticsId }

        component.sessionService().signOut(requestSignOut = true)
        // Signing out clears CustomerIO's identifier. This test makes no check on the Rudder
        // client after sign-out.
        eventually { CustomerIO.instance().identifier == null }
    }
}
