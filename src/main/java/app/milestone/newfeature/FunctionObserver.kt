/*
 * Wraps a function as a LiveData observer that passes each change to it, with equality and hash
 * code based on the wrapped function.
 */
package app.milestone.newfeature

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer
class FunctionObserver(val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        val v: Boolean
        if(other !is Observer<*> || other !is FunctionAdapter) {
            v = false
        }
        else {
            // Equality compares delegates, so two wrappers around the same function are equal
            // observers.
            v = this.getFunctionDelegate() == other.getFunctionDelegate()
        }

        return v
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

}
