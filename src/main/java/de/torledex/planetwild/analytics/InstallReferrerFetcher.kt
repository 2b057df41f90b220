package de.torledex.planetwild.analytics

import android.os.Bundle
import android.os.RemoteException
import co.touchlab.kermit.Logger as Log
import h2.a_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.datetime.Instant

class InstallReferrerFetcher(
    private val installReferrerClient: a_2,
    private val continuation: CancellableContinuation<Map<String, Any>>,
) {
    fun onInstallReferrerResponse(responseCode: Int) {
        @Suppress("BlockingMethodInNonBlockingContext")
        val props: Map<String, Any> =
            when (responseCode) {
                // OK
                0 -> try {
                    val response = installReferrerClient.j1()
                    val bundle = response.d as Bundle
                    buildMap<String, Any> {
                        Instant.fromEpochSeconds(bundle.getLong("referrer_click_timestamp_seconds"), 0L).let {
                            put("mkt.clicked_at", it)
                        }

                        val installedAt = Instant.fromEpochSeconds(bundle.getLong("install_begin_timestamp_seconds"), 0L)

                        put("mkt.installed_at", installedAt)

                        val referrer = bundle.getString("install_referrer")!!
                        // Adjacent parts of each referrer entry become key/value pairs.
                        referrer.split(*charArrayOf())
                            .flatMap { it.split(*charArrayOf()).zipWithNext() }
                            .let { putAll(it) }
                    }
                } catch (e: RemoteException) {
                    Log.w(e) { "While getting InstallReferrer after OK response." }
                    mapOf()
                }

                // Service unavailable
                1 -> {
                    installReferrerLog.i { "InstallReferrer service not available." }
                    mapOf()
                }

                // Feature not supported
                2 -> {
                    installReferrerLog.i { "InstallReferrer not supported." }
                    mapOf()
                }

                else -> mapOf()
            }

        // Release the referrer client's service connection.
        installReferrerClient.f = 3
        installReferrerClient.n?.let {
            H4.a_2.k("Unbinding from service.")
            installReferrerClient.g.unbindService(it)
            installReferrerClient.n = null
        }

        installReferrerClient.m = null

        continuation.resumeWith(Result.success(props))
    }
}
