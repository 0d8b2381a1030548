package app.measure

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get

/**
 * Null-safe helpers shared by the measure and subscription code.
 */
object NullChecks {

    /**
     * The success value of a result, or null when it holds an error.
     */
    @JvmStatic
    fun <V, E> valueOrNull(result: Result<V, E>): V? = result.get()
}
