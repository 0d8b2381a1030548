/*
 * Builds the error message only when invoked, listing the input types separated by commas.
 */
package types2

import qg.j0_2

class CollectionEmptyError(private val types: Set<j0_2>) : () -> String {
    override fun invoke(): String {
        return "This collections cannot be empty! input types: " + types.joinToString()
    }
}
