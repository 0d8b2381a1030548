/*
 * Shared singleton function objects. Most ignore their arguments and return a fixed null, true or
 * Unit. The identity one returns its input. Two fields expose the always-true and three-argument
 * no-op instances.
 */
package app.util3

internal object FunctionConstants {

    val ALWAYS_TRUE: TrueResultFunction = TrueResultFunction
    val NO_OP_TRIPLE: UnitTernaryFunction = UnitTernaryFunction

    private object NullResultFunction : (Any?) -> Any? {

        override fun invoke(input: Any?): Any? = null
    }

    object TrueResultFunction : (Any?) -> Any {

        override fun invoke(input: Any?): Any = true
    }

    object UnitFunction : (Any?) -> Unit {

        override fun invoke(input: Any?) = Unit
    }

    object UnitBinaryFunction : (Any?, Any?) -> Unit {

        override fun invoke(first: Any?, second: Any?) = Unit
    }

    object UnitTernaryFunction : (Any?, Any?, Any?) -> Unit {

        override fun invoke(first: Any?, second: Any?, third: Any?) = Unit
    }

    /**
     * Returns its argument unchanged, so null gives null.
     */
    object IdentityFunction : (Any?) -> Any? {

        override fun invoke(input: Any?): Any? = input
    }
}
