/*
 * A Runnable whose `kind` picks one of three jobs on `target` using `argument`, and each job casts
 * both to the types it needs. Kind 0 stores a seek map and duration on a ProgressivePeriod, then
 * either tells its listener or finishes preparation. Kind 1 creates a Dao's table and index on the
 * given database, then hands queued work to the Dao's executor. Every other kind writes the
 * Contexts argument under "contexts.json" through `target.i`.
 */
package app.tasks2

import android.database.sqlite.SQLiteDatabase

import app.media.SeekMap

import com.rudderstack.android.repository.Dao

import io.sentry.protocol.Contexts

import java.util.concurrent.TimeUnit

class TaggedRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as ProgressivePeriod
                // -9223372036854775807L marks an unset time
                val pendingSeek =
                    if (target.icyHeaders == null) argument as SeekMap else SeekMap.Unseekable(-9223372036854775807L)
                this.target.seekMap = pendingSeek
                this.target.durationUs = (argument as SeekMap).getDurationUs()
                // The period counts as live only when its length is unknown and the map's duration
                // is unset; that gives dataType 7, otherwise 1.
                val wasInProgress = !this.target.isLengthKnown && (argument as SeekMap).getDurationUs() == -9223372036854775807L
                this.target.isLive = wasInProgress
                this.target.dataType = if (wasInProgress) 7 else 1
                // Before preparation, this only attempts to finish preparing, so the listener is
                // not called.
                if (this.target.prepared) {
                    target.listener.onSourceInfoRefreshed(
                        this.target.durationUs,
                        (argument as SeekMap).isSeekable(),
                        this.target.isLive,
                    )
                } else {
                    this.target.maybeFinishPrepare()
                }
            }
            1 -> {
                target as Dao
                argument as SQLiteDatabase
                // Holding the shared `Dao.n` monitor keeps the DDL and the assignment of `j` from
                // overlapping other code that locks the same object.
                synchronized(Dao.n) {
                    val createSql = Dao.c(target.i, target.h)
                    // On a closed database both statements are skipped, but `j` is still assigned.
                    if (argument.isOpen) {
                        argument.execSQL(createSql)
                    }
                    val indexSql = Dao.b(target.i, target.h)
                    if (indexSql != null && argument.isOpen) {
                        argument.execSQL(indexSql)
                    }
                    target.j = argument
                    // `f` is taken inside the monitor and held through the whole drain loop until
                    // the unlock below.
                    target.f.lock()
                }
                // Draining stops when `k` is empty or the executor has shut down; each poll waits
                // up to 50 ms, and an interrupt is printed and the loop carries on.
                while (target.k.isNotEmpty()) {
                    try {
                        val service = target.e.let {
                            if (it.isShutdown) null else it
                        } ?: break
                        service.submit(
                            target.k.poll(50, TimeUnit.MILLISECONDS)
                        )
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                target.f.unlock()
            }
            else -> {
                (target as io.sentry.cache.i_2).i("contexts.json", argument as Contexts)
            }
        }
    }
}
