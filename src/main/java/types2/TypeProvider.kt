/*
 * Declares one read-only type property that implementers must supply.
 */
package types2

import bf.t0_2

interface TypeProvider {
    val type: t0_2
}
