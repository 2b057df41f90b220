/*
 * Flow of Any whose collect throws NullPointerException before passing anything to the collector.
 */
package com.russhwolf.settings.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class i_2 : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        throw NullPointerException()
    }
}
