/*
 * Saves remote content to local files in one of two ways: raw bytes streamed through the Ktor
 * client, or images fetched by Coil and then copied out of Coil's disk cache. Both methods suspend
 * and report the outcome as a Boolean. downloadImage can still throw when a successful result has
 * no disk cache key.
 */
package de.torledex.planetwild.download

import co.touchlab.kermit.Logger.Companion as logger
import co.touchlab.kermit.Logger

import android.content.Context

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining

import java.io.File

import kotlinx.io.readByteArray

class Downloader(private val context: Context, private val imageLoader: ImageLoader, private val client: HttpClient) {

    /** Stream a file from 'url' and write it to 'file'. */
    suspend fun downloadFile(url: String, file: File): Boolean {
        // Any existing file counts as a finished download, and no request is made.
        if (file.exists()) {
            Logger.v { "File '${file.name}' already exists. Reusing it." }
            return true
        }
        return try {
            client.prepareGet(url).execute { response ->
                val channel: ByteReadChannel = response.body()

                // Reads up to 8192 bytes at a time until the channel closes. Each chunk is
                // appended, so the file grows with every pass.
                while (!channel.isClosedForRead) {
                    val packet = channel.readRemaining(8192L)
                    while (!packet.exhausted()) {
                        val bytes = packet.readByteArray()
                        file.appendBytes(bytes)
                    }
                }
            }
            true
        } catch (e: Throwable) {
            // Any failure returns false; bytes already appended are removed with the file.
            Logger.w(e) { "Unable to stream '$url' to '${file.name}'." }
            file.delete()
            false
        }
    }

    /** Copies a image from 'url' to 'file' using coil */
    suspend fun downloadImage(url: String, file: File): Boolean {
        val request = ImageRequest.Builder(context).data(url).memoryCachePolicy(CachePolicy.DISABLED).build()
        val result = imageLoader.execute(request)
        return when (result) {
            is ErrorResult -> {
                Logger.w(result.throwable) { "Error downloading image at '$url'." }
                false
            }
            is SuccessResult -> {
                Logger.v { "Download of image success." }
                // A missing key throws here instead of returning false, and the exception leaves
                // this method.
                val key = result.diskCacheKey ?: throw IllegalArgumentException("Disk cache key is null after a successful download.")
                // The snapshot comes from the global Coil loader, not from imageLoader, so the
                // cached file is only found when both use the same disk cache.
                val snapshot = coil.Coil.imageLoader(context).diskCache?.openSnapshot(key)
                // use closes the snapshot before the copy, and only its path is kept.
                val snapshotFile = snapshot?.use { it.data }
                if (snapshotFile != null) {
                    try {
                        val source = snapshotFile.toFile()
                        // copyTo without overwrite throws if the file already exists, which leads
                        // to the catch and returns false.
                        source.copyTo(file)
                        true
                    } catch (e: Exception) {
                        Logger.e(e) { "while copying to destination '${file.name}'." }
                        false
                    }
                } else {
                    Logger.e { "Could not get image from cache. Key is $key." }
                    false
                }
            }
        }

    }
}
