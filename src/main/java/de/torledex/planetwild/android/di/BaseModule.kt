package de.torledex.planetwild.android.di

import android.content.Context
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.settings.Config
import de.torledex.planetwild.store.WildDatabase

/**
 * Builds the app's database for AppModule (DispatchAction kind 1): the SQLite driver on the
 * application's context, kept in memory when the config asks for it, then the database on it.
 */
object BaseModule {
    fun create(applicationContext: Context, applicationInfo: Config): AndroidSqliteDriver =
        AndroidSqliteDriver(WildDatabase.Schema, applicationContext, if (applicationInfo.inMemory) null else "wild.db")

    fun provide(appComponent: AndroidSqliteDriver): WildDatabase = WildDatabase(appComponent)
}
