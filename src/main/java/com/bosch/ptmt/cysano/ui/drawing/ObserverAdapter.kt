/*
 * Wraps a plain function as a LiveData Observer. It also exposes that function as its
 * FunctionAdapter delegate, so equality and hashing follow the wrapped function.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two adapters around the same function instance are equal, and so is any Observer
     * FunctionAdapter whose delegate equals this one's.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes match equals because both use only the delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
