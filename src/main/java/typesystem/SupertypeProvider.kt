/*
 * Gives a graph walk each class descriptor's neighbors, namely its type constructor's supertypes
 * mapped through SupertypeMapper. Any element that is not a KotlinClassDescriptor throws
 * ClassCastException.
 */
package typesystem

import bf.KotlinClassDescriptor
import nf.SupertypeMapper
import app.util3.GraphWalk
import zg.LazySupertypeSequence
import zg.SequenceUtils

object SupertypeProvider : GraphWalk.Neighbors {
    override fun supertypes(element: Any): Iterable<Any?> {
        val kClass = (element as KotlinClassDescriptor).typeConstructor
        return LazySupertypeSequence(
            SequenceUtils.map(kClass.supertypes.asSequence(), SupertypeMapper)
        )
    }
}
