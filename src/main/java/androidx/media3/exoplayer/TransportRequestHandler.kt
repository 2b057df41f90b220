/*
 * Sends one gzip-compressed JSON log request over HTTP POST and turns the outcome into a response
 * of status code, optional redirect URL and next-request delay. The same backend object also
 * serves a camera-move listener and a player event, each casting it to its own type. doRequest
 * writes the body first, then reads the status, and only parses a body on 200. Failures while
 * writing become 500 or 400 responses, while failures after that propagate as IOException.
 */
package androidx.media3.exoplayer

import android.os.RemoteException
import android.util.Log

import cct.CctTransportBackend
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.firebase.encoders.EncodingException
import json.JsonDataEncoderBuilder
import json.JsonEncoderContext
import androidx.media3.common.util.ListenerSet
import com.google.android.datatransport.runtime.logging.Logging
import maps.GoogleMap
import requests.LogResponse

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class TransportRequestHandler(
    @JvmField val backend: Any?,
) : ListenerSet.Event<Any>, GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        val node = backend as com.google.maps.android.compose.S_2
        val state = node.d
        val map = node.a
        // A RemoteException from the map delegate is rethrown wrapped in RuntimeRemoteException,
        // so state.c is left unchanged.
        val position: CameraPosition = try {
            map.delegate.getCameraPosition()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        state.c.value = position
    }

    @Throws(IOException::class)
    fun doRequest(input: Any?): CctTransportBackend.HttpResponse {
        val request = input as CctTransportBackend.HttpRequest
        val transportBackend = backend as CctTransportBackend
        val url: URL = request.url
        val requestTag = "TRuntime." + "CctTransportBackend"
        // 4 is Log.INFO; the URL is logged only when that level is enabled for the tag.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }

        val httpURLConnectionOpenConnection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, that is 30 s; the read timeout comes from the
        // backend.
        httpURLConnectionOpenConnection.setConnectTimeout(30000)
        httpURLConnectionOpenConnection.setReadTimeout(transportBackend.readTimeout)
        httpURLConnectionOpenConnection.setDoOutput(true)
        // Redirects are not followed here; 301, 302 and 307 are handed back to the caller with
        // their Location below.
        httpURLConnectionOpenConnection.setInstanceFollowRedirects(false)
        httpURLConnectionOpenConnection.setRequestMethod("POST")
        httpURLConnectionOpenConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        httpURLConnectionOpenConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnectionOpenConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnectionOpenConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            httpURLConnectionOpenConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Getting outputStream opens the connection, so connect and DNS failures surface inside
        // this try rather than at openConnection.
        try {
            httpURLConnectionOpenConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipos ->
                    val factory = transportBackend.dataEncoder
                    val requestBody = request.requestBody
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipos))
                    val delegate = factory.delegate as JsonDataEncoderBuilder
                    val requestBodyWriter = JsonEncoderContext(
                        bufferedWriter,
                        delegate.objectEncoders,
                        delegate.valueEncoders,
                        delegate.fallbackEncoder,
                        delegate.ignoreNullValues,
                    )
                    requestBodyWriter.encode(requestBody)
                    requestBodyWriter.finish()
                    // Flush pushes the writer's buffered text into the gzip stream before use
                    // closes it; the BufferedWriter itself is never closed, so text left in it
                    // would be dropped.
                    requestBodyWriter.jsonWriter.flush()
                }
            }
        } catch (connectException: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so they must
            // be caught before IOException to map to 500 instead of 400.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectException)
            return CctTransportBackend.HttpResponse(500, null, 0L)
        } catch (unknownHostException: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", unknownHostException)
            return CctTransportBackend.HttpResponse(500, null, 0L)
        } catch (encodingException: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException)
            return CctTransportBackend.HttpResponse(400, null, 0L)
        } catch (iOException: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", iOException)
            return CctTransportBackend.HttpResponse(400, null, 0L)
        }
        // responseCode and the response read below sit outside the try, so their IOExceptions
        // reach the caller instead of becoming 500 or 400.
        val responseCode = httpURLConnectionOpenConnection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnectionOpenConnection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnectionOpenConnection.getHeaderField("Content-Encoding"))
        // A redirect returns its Location as the URL and 0 for nextRequestMillis; the body is not
        // read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return CctTransportBackend.HttpResponse(responseCode, URL(httpURLConnectionOpenConnection.getHeaderField("Location")), 0L)
        }
        // Any other non-200 code, such as 404, comes back with no URL and 0.
        if (responseCode != 200) {
            return CctTransportBackend.HttpResponse(responseCode, null, 0L)
        }
        val inputStream = httpURLConnectionOpenConnection.inputStream
        inputStream.use {
            // Only a Content-Encoding exactly equal to "gzip" is unwrapped; any other value is
            // parsed as plain text.
            val responseStream: InputStream =
                if ("gzip" == httpURLConnectionOpenConnection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
            responseStream.use {
                // nextRequestMillis comes from the parsed LogResponse; the return inside both use
                // blocks closes both streams first.
                val nextRequestMillis = LogResponse.parse(BufferedReader(InputStreamReader(responseStream))).nextRequestMillis
                return CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
            }
        }
    }

    override fun invoke(listener: Any) {
        val playerListener = listener as androidx.media3.common.Player.c_2
        playerListener.J((backend as e0_2).i.d)
    }
}
