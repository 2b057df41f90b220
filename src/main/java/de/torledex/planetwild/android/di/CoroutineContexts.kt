package de.torledex.planetwild.android.di

import kotlin.coroutines.CoroutineContext

/**
 * The dispatchers the component hands out: main for state the UI reads, io for the stores'
 * database work.
 */
class CoroutineContexts(
    val main: CoroutineContext,
    val io: CoroutineContext,
)
