/*
 * Adapts a plain lambda to a LiveData Observer, forwarding every change to it. Equality and hash
 * both come from the wrapped lambda.
 */
package com.bosch.ptmt.cysano.ui.sketch

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposing the lambda here is what the equality check below compares, on this object and on
     * any other FunctionAdapter observer.
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onChanged(any: Any?) {
        function(any)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashing the same lambda keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
