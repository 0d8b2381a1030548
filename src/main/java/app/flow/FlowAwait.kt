package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Waits for the first list the flow emits; null when the flow completes without emitting.
 */
suspend fun <T> Flow<List<T>>.awaitList(): List<T>? = firstOrNull()
