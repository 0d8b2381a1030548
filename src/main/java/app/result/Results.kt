package app.result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

/*
 * The kotlin-result types under the names this code uses for them.
 */
typealias AsyncResult<V, E> = Result<V, E>
typealias ResultSuccess<V> = Ok<V>
typealias Failure<E> = Err<E>
