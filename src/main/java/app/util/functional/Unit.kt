package app.util.functional

/**
 * Single value for operations that produce no result.
 */
public object Unit {

    /**
     * Returns the string `"kotlin.Unit"`.
     */
    override fun toString() = "kotlin.Unit"
}
