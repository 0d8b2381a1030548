package app.util.functional

import java.io.Serializable

/**
 * Result holder whose failure case is wrapped in [Failure].
 */
class Result<T> : Serializable {

    /** Wraps the [exception] of a failed operation. */
    class Failure(val exception: Throwable) : Serializable {
        /**
         * Equality and hash follow the wrapped exception, so two Failures holding the same
         * exception are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        /** Returns the exception held by [value] if it is a [Failure], else null. */
        @JvmStatic
        fun exceptionOf(value: Any?): Throwable? = if (value is Failure) value.exception else null
    }
}
