package de.torledex.planetwild.user

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import co.touchlab.kermit.Logger
import com.russhwolf.settings.coroutines.FlowSettings
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.store.DatabaseClearer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import request.failure.logFailure
import de.torledex.planetwild.api.model.ApiError
import kotlinx.coroutines.flow.update

class SessionService(
	private val authApi: HttpAuthApi,
	private val analyticsService: RudderAnalytics,
	private val httpClient: HttpClient,
	private val context: Context,
	private val localStore: DatabaseClearer,
	private val preferencesSettings: FlowSettings,
	private val paymentService: PaymentService,
) {

	/**
	 * With requestSignOut false, no server call is made. Local data, preferences and notifications
	 * are cleared whatever the server answers, so a failed server sign-out still leaves the device
	 * signed out.
	 */
	suspend fun signOut(requestSignOut: Boolean) {
		Logger.i { "Signing user out…" }

		if (requestSignOut) {
			// Sent while the tokens are still stored, so the request is authenticated. A failed
			// request is only logged, and local sign-out still proceeds.
			val error = (authApi.signOut() as? ApiError)?.error
			if (error != null) {
				error.logFailure("Sign out request failed.")
			}
		}

		// Flush runs before reset so events already queued are sent before the tracker state is
		// cleared.
		analyticsService.rudderClient.flush()
		analyticsService.rudderClient.reset()

		Logger.d { "Flushed and reset tracker." }
		paymentService.paymentIssue.update { false }

		localStore.clear()
		preferencesSettings.clear()

		// Drop the cached bearer tokens so the next request has to authenticate again
		httpClient.authProviders.filterIsInstance<BearerAuthProvider>().firstOrNull()?.clearToken()

		NotificationManagerCompat.from(context).cancelAll()
	}
}
