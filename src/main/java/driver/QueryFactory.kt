/*
 * Creates queries against a Database, either for a fromId to toId range with AfterVersion
 * parameters or for all.
 */
package driver

interface QueryFactory<T : Value<Unit>> {
    fun createQuery(
        database: Database,
        fromId: Long,
        toId: Long,
        vararg params: app.cash.sqldelight.db.AfterVersion?
    ): Value.SyncValue<Any?>

    fun createAllQuery(database: Database): Value.SyncValue<Any?>
}
