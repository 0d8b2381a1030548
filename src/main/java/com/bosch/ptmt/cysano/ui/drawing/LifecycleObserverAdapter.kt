/*
 * Lets a plain Kotlin lambda act as a lifecycle Observer. onChanged hands each value to the
 * lambda, and equality and hashing both go through the wrapped function.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that wraps a lambda as an androidx.lifecycle.Observer<T>;
 * two adapters are equal when they wrap the same function.
 */
internal class LifecycleObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * An adapter built separately around the same lambda compares equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate, so equal adapters get equal hash codes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
