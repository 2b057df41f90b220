package de.torledex.planetwild.review

import api.model.payment.SubscriptionResponse
import de.torledex.planetwild.appComponent
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.signIn
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import kotlinx.coroutines.runBlocking
import money.Price
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.WildBackend

/** Job 49's rule: signed-in main-screen opens count, and a review is due after 6 of them (2 for a member), once. */
@RunWith(RobolectricTestRunner::class)
class AppReviewServiceTest {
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
    fun aReviewIsDueAfterSixOpensOrTwoForAMemberAndNeverOnceLaunched() = runBlocking {
        val review = appComponent.appReviewService()
        val opens = IntPreference(appComponent.preferencesSettings(), "mainScreenOpens")
        review.onMainScreenOpen()
        assertEquals(0, opens.get())

        appComponent.signIn(backend, "rate@mail.example")
        repeat(5) { review.onMainScreenOpen() }
        assertEquals(5, opens.get())
        assertFalse(review.shouldLaunchAppRating())
        review.onMainScreenOpen()
        assertTrue(review.shouldLaunchAppRating())

        opens.set(2)
        assertFalse(review.shouldLaunchAppRating())
        backend.setSubscription(
            "rate@mail.example",
            SubscriptionResponse.Subscription(SubscriptionPlan.Starter, SubscriptionStatus.Active, Price("EUR", 300), BillingPeriod.Monthly),
        )
        assertTrue(appComponent.syncManager().sync(includeUser = false))
        assertTrue(review.shouldLaunchAppRating())

        BooleanPreference(appComponent.preferencesSettings(), "launchedAppReview", false).set(true)
        assertFalse(review.shouldLaunchAppRating())
    }
}
