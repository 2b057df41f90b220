/*
 * Runs one of seven actions, picked by kind, and casts target and payload to the types that action
 * expects. Kinds 0 to 5 forward to player, audio, surface, database, cache and job-scheduler
 * objects. Every other kind runs a ResultProducer and completes a CompletionSource with its value
 * or its exception. A caller must pair kind with matching target and payload types, because a
 * wrong pairing fails with ClassCastException only when run() executes.
 */
package tasks

import android.app.job.JobParameters
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.media3.ui.PlayerView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.rudderstack.android.repository.Dao

import concurrency.CompletionSource
import platform.RuntimeInfo
import video.SurfaceTextureHolder
import work.ResultProducer

import kotlin.jvm.internal.Lambda

class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Runnable {

    /**
     * Fixes kind 3 with the dao as target. The block must be a Lambda subclass, or the cast throws
     * here, before any run.
     */
    constructor(block: Function1<Any?, Any?>, dao: Dao) : this(dao, 3, block as Lambda<*>)

    override fun run() {
        when (kind) {
            0 -> PlayerView.a(target as PlayerView?, payload as Bitmap?)
            1 -> {
                val audioHandler = target as androidx.media3.exoplayer.audio.a_2
                val version = RuntimeInfo.version
                audioHandler.b.`this$0`.r.s(payload as String?)
            }
            2 -> {
                val holder: SurfaceTextureHolder = target as SurfaceTextureHolder
                val previousTexture: SurfaceTexture? = holder.surfaceTexture
                val previousSurface: Surface? = holder.surface
                val texture: SurfaceTexture? = payload as SurfaceTexture?
                val surface = Surface(texture)
                // The holder is updated before listeners are told, so a listener that reads it
                // sees the new texture and surface.
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners) { listener.onSurfaceChanged(surface) }
                // The old texture and surface are released only after every listener has been
                // given the new surface.
                if (previousTexture != null) { previousTexture.release() }
                if (previousSurface != null) { previousSurface.release() }
            }
            3 -> {
                val dao: Dao = target as Dao
                val lambda = payload as Lambda<*>?
                val database: SQLiteDatabase? = dao.j()
                // When j() returns null, the block is skipped without notice.
                if (database != null) {
                    (lambda as Function1<Any?, Any?>).invoke(database)
                }
            }
            4 -> {
                val cache = target as io.sentry.cache.i_2
                val json = payload as String?
                if (json == null) {
                    io.sentry.cache.b_2.a(cache.a, ".scope-cache", "transaction.json")
                } else {
                    cache.i("transaction.json", json)
                }
            }
            5 -> {
                val serviceConstant = JobInfoSchedulerService.c
                val service: JobInfoSchedulerService = target as JobInfoSchedulerService
                // false tells JobScheduler that the job needs no reschedule.
                service.jobFinished(payload as JobParameters?, false)
            }
            else -> {
                val completion: CompletionSource = payload as CompletionSource
                val producer = target as ResultProducer
                // Only Exception subclasses reach the task; an Error thrown by produce escapes
                // run().
                try { completion.setResult(producer.produce()) } catch (exception: Exception) { completion.task.setException(exception) }
            }
        }
    }
}
