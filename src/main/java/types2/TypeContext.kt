/*
 * Declares a context that exposes typeChecker and variance, plus one shared Default instance in
 * the companion.
 */
package types2

import types2.c
import types2.d_2
import types2.e_2
import types2.l_2

interface TypeContext : c {
    val typeChecker: cg.l_2
    val variance: e_2

    companion object {
        val Default = l_2(e_2.a_2.a, d_2.a_2.a)
    }
}
