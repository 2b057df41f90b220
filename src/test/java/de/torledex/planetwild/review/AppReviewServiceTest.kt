/*
 * Drives the rating rule through the service the component builds, reading and setting its stored
 * open count and launched flag directly; membership comes from an active subscription on the
 * backend, pulled in by a sync.
 */
package de.torledex.planetwild.review

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.signIn
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review prompt's rule: signed-in main-screen opens count, and a review is due after 6 of them (2 for a member), once. */
@RunWith(RobolectricTestRunner::class)
class AppReviewServiceTest : AppTest() {
    @Test
    fun aReviewIsDueAfterSixOpensOrTwoForAMemberAndNeverOnceLaunched() = runBlocking {
        val review = component.appReviewService()
        val opens = IntPreference(component.preferencesSettings(), "mainScreenOpens")
        review.onMainScreenOpen()
        // Signed out, the open is not counted.
        assertEquals(0, opens.get())

        component.signIn(backend, "rate@mail.example")
        repeat(5) { review.onMainScreenOpen() }
        assertEquals(5, opens.get())
        assertFalse(review.shouldLaunchAppRating())
        review.onMainScreenOpen()
        assertTrue(review.shouldLaunchAppRating())

        opens.set(2)
        // Two opens are not enough while the account is not a member.
        assertFalse(review.shouldLaunchAppRating())
        backend.setSubscription(
            "rate@mail.example",
            AppUnderTest.subscription(SubscriptionStatus.Active),
        )
        // The sync returns true and brings in the Active subscription, which lowers the threshold
        // to 2.
        assertTrue(component.syncManager().sync(includeUser = false))
        assertTrue(review.shouldLaunchAppRating())

        BooleanPreference(component.preferencesSettings(), "launchedAppReview", false).set(true)
        // Once the launched flag is set, the prompt is never due again, whatever the count.
        assertFalse(review.shouldLaunchAppRating())
    }
}
