/*
 * Supplies a media DataSource factory that reads through a disk cache in the app's cache
 * directory. On a cache miss it falls back to DefaultDataSource. The cache is built once in init
 * and shared by every data source this factory creates.
 */
package app.video

import android.content.Context

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import java.io.File

class CachedDataSourceFactory(
    context: Context,
) : DataSource.Factory {
    private val cacheFactory: CacheDataSource.Factory

    init {
        cacheFactory =
            CacheDataSource
                .Factory()
                .apply {
                    val cacheDir = File(context.cacheDir, "video_cache")
                    // SimpleCache allows one instance per directory, so a second factory in the
                    // same process would fail here. NoOpCacheEvictor never removes entries.
                    val cache =
                        SimpleCache(
                            cacheDir,
                            NoOpCacheEvictor(),
                            StandaloneDatabaseProvider(context),
                        )
                    setCache(cache)
                    setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                }
    }

    override fun createDataSource(): DataSource = cacheFactory.createDataSource()
}
