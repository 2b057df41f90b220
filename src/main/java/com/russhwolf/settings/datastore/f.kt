/*
 * Generic flow collector whose emit throws NullPointerException for every value.
 */
package com.russhwolf.settings.datastore

import kotlinx.coroutines.flow.FlowCollector

class f<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
