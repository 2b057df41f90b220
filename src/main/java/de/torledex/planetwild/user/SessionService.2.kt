/*
 * Signs the user out in a single suspend call. It flushes and resets analytics tracking, clears
 * the payment-issue flag, and wipes the local database and stored preferences. It then starts the
 * server sign-out on the injected scope without waiting for it, and cancels all posted
 * notifications.
 */
package de.torledex.planetwild.user

import android.content.Context
import androidx.compose.runtime.l0_2
import androidx.core.app.NotificationManagerCompat
import co.touchlab.kermit.Logger
import com.russhwolf.settings.coroutines.FlowSettings
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.store.DatabaseClearer
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SessionService(
	private val authApi: HttpAuthApi,
	private val scope: CoroutineScope,
	private val analyticsService: RudderAnalytics,
	private val httpClient: HttpClient,
	private val context: l0_2,
	private val localStore: DatabaseClearer,
	private val preferencesSettings: FlowSettings,
	private val paymentService: PaymentService,
) {

	suspend fun signOut(keepPreferences: Boolean) {
		Logger.i { "Signing user out…" }

		analyticsService.rudderClient.flush()
		analyticsService.rudderClient.reset()

		Logger.d { "Flushed and reset tracker." }
		paymentService.paymentIssue.update { false }

		localStore.clear()
		preferencesSettings.clear()

		// signOut returns without waiting for the server call, and local data has already been
		// cleared whether that call succeeds or not.
		scope.launch {
			authApi.signOut(keepPreferences)
		}

		NotificationManagerCompat.from(context.c as Context).cancelAll()
	}
}
