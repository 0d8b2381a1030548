package app.tracking.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the tracking code runs its work on: io for database access, main for the UI
 * thread, default for computation.
 */
class CoroutineDispatchers(
    val io: CoroutineDispatcher,
    val main: CoroutineDispatcher,
    val default: CoroutineDispatcher,
) {
    companion object {
        /** The app-wide set, backed by kotlinx.coroutines' own dispatchers. */
        val dispatchers = CoroutineDispatchers(Dispatchers.IO, Dispatchers.Main, Dispatchers.Default)
    }
}
