/*
 * Turns an install-referrer response code into a property map and hands it to a suspended
 * coroutine. The caller supplies a connected referrer client and a cancellable continuation. Only
 * code 0 reads referrer details; every other code, and a RemoteException while reading, logs and
 * yields an empty map. The connection is then closed and the continuation resumed with the map.
 */
package de.torledex.planetwild.analytics

import android.os.RemoteException
import co.touchlab.kermit.Logger as Log
import com.android.installreferrer.api.InstallReferrerClient as a_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.datetime.Instant

private val installReferrerLog = Log.withTag("InstallReferrer")

class InstallReferrerFetcher(
    private val installReferrerClient: a_2,
    private val continuation: CancellableContinuation<Map<String, Any>>,
) {
    // Call at most once per instance, because a continuation can be resumed only once.
    fun onInstallReferrerResponse(responseCode: Int) {
        @Suppress("BlockingMethodInNonBlockingContext")
        val props: Map<String, Any> =
            when (responseCode) {
                // OK
                0 -> try {
                    val response = installReferrerClient.installReferrer
                    buildMap<String, Any> {
                        // Both timestamps are whole epoch seconds with the nanosecond part set to
                        // 0, so 90 becomes exactly 90 s after the epoch.
                        Instant.fromEpochSeconds(response.referrerClickTimestampSeconds, 0L).let {
                            put("mkt.clicked_at", it)
                        }

                        val installedAt = Instant.fromEpochSeconds(response.installBeginTimestampSeconds, 0L)

                        put("mkt.installed_at", installedAt)

                        val referrer = response.installReferrer
                        // Adjacent parts of each referrer entry become key/value pairs.
                        referrer.split(*charArrayOf())
                            .flatMap { it.split(*charArrayOf()).zipWithNext() }
                            .let { putAll(it) }
                    }
                } catch (e: RemoteException) {
                    // The map is built inside the try, so a failed remote call also drops the
                    // timestamps already read.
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
        installReferrerClient.endConnection()

        // This runs only after endConnection, so the client is closed before the waiting coroutine
        // continues.
        continuation.resumeWith(Result.success(props))
    }
}
