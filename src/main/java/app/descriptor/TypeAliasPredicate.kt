/*
 * Returns true only when p1.H0().b() is a t0_2 whose b_5() is an s0_2.
 */
package app.descriptor

import bf.s0_2
import bf.t0_2
import qg.h1_2

object TypeAliasPredicate : (h1_2) -> Boolean {
    override fun invoke(p1: h1_2): Boolean = p1.H0().b().let { it is t0_2 && it.b_5() is s0_2 }
}
