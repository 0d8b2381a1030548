/*
 * Function object that returns true when p1.H0().b() is an s0_2 or a t0_2, and false otherwise.
 */
package app.descriptor

import bf.s0_2
import bf.t0_2
import qg.h1_2

object ClassifierPredicate : (h1_2) -> Boolean {
    override fun invoke(p1: h1_2): Boolean = when (p1.H0().b()) {
        is s0_2 -> true
        is t0_2 -> true
        else -> false
    }
}
