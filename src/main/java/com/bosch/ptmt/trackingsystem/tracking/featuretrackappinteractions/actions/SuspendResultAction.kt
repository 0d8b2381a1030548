/*
 * Base of an action that runs once per call and reports its outcome as a Result. invoke runs
 * execute and turns an exception it throws into Err; cancellation still propagates.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import kotlinx.coroutines.CancellationException

abstract class SuspendResultAction<Output> {
    abstract suspend fun execute(): Result<Output, Exception>

    suspend operator fun invoke(): Result<Output, Exception> =
        try {
            execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Err(e)
        }
}
