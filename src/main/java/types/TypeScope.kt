/*
 * Holds a classifier, arguments and an optional outer type, built either from a descriptor, its
 * argument list and an enclosing scope, or from a set and separated values.
 */
package types

import bf.h_2

import java.util.HashSet

class TypeScope {
    val classifier: Any
    val arguments: Any
    val outerType: Any?

    constructor(classifierDescriptor: h_2, arguments: List<*>, typeScope: TypeScope?) {
        this.classifier = classifierDescriptor
        this.arguments = arguments
        this.outerType = typeScope
    }

    constructor(set: HashSet<*>?, values: SeparatedValues?) {
        this.classifier = MeasureModeState(set, values)
        this.arguments = SuspendCatch()
        this.outerType = ScopeMarker()
    }
}
