/*
 * Two-argument function object that forwards the h_2 to the deserializer's loadFunction and
 * returns its result as Any.
 */
package app.reflect

import metadata.MemberDeserializer
import uf.h_2

// Function reference to MemberDeserializer.loadFunction
object LoadFunctionReference : (MemberDeserializer, h_2) -> Any {
    override fun invoke(p1: MemberDeserializer, p2: h_2): Any {
        return p1.loadFunction(p2)
    }
}
