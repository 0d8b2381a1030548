/*
 * Helpers for the UI layer: loading a canvas's sketches, two type-system checks, and two routines
 * that copy a collection into an array. The type checks read everything through the receiver's
 * context. The supertype search borrows the receiver's queue and visited set between initialize()
 * and clear(). The array routines copy by iterating, so they cope with an iterator that yields
 * fewer or more elements than size reported.
 */
package app.ui

import com.bosch.ptmt.cysano.data.persistence.provider.impl.MMSketchProvider
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import typechecker.TypeOps
import typesystem.ConstructorRef
import typesystem.SimpleTypeRef

/**
 * One shared zero-length array is handed back for every empty input instead of allocating a new
 * one.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = emptyArray<Any?>()

@JvmName("loadSketches")
fun CanvasModel.loadSketches(): List<MMSketch> {
    // References the provider cannot resolve come back null and are dropped, so the list can be
    // shorter than sketchReferences while keeping their order.
    return sketchReferences.mapNotNull { MMSketchProvider.provide(it) }
}

/**
 * Returns true as soon as the type or any reachable supertype is a non-nullable class type or
 * definitely not null, and false once every reachable supertype has been seen.
 */
fun TypeOps.anySupertypeSatisfies(type: SimpleTypeRef, supertypesPolicy: TypeOps.SupertypesPolicy): Boolean {
    // fast path, do not start supertype checking machinery
    if ((context.isClassType(type) && !context.isNullable(type)) || context.isDefinitelyNotNull(type)) return true

    // Must run before the two !! reads below, which throw if the queue or visited set is still
    // null.
    initialize()
    val queue = supertypeQueue!!
    val visited = visitedSupertypes!!

    queue.push(type)
    while (queue.isNotEmpty()) {
        // After more than 1000 distinct types the search stops with an error that lists them.
        if (visited.size > 1000) {
            error("Too many supertypes for type: $type. Supertypes = ${visited.joinToString(separator = ", ")}")
        }
        val currentType = queue.pop()
        if (visited.add(currentType)) {
            // nullable types do not contribute their supertypes
            val policy = if (context.isNullable(currentType)) TypeOps.SupertypesPolicy.None else supertypesPolicy
            if (policy == TypeOps.SupertypesPolicy.None) continue
            for (supertype in context.supertypesOf(context.constructorOf(currentType))) {
                val transformed = policy.transformType(this, supertype)
                val isSuperTypeAccepted =
                    (context.isClassType(transformed) && !context.isNullable(transformed))
                            || context.isDefinitelyNotNull(transformed)

                if (isSuperTypeAccepted) {
                    // The early return clears the borrowed state, just as the normal exit at the
                    // end does.
                    clear()
                    return true
                }

                queue.add(transformed)
            }
        }
    }

    clear()
    return false
}

/**
 * The checks run in order, so a Nothing type matches even when nullable and any other nullable
 * type fails. In lenient mode a stub matches before constructors are compared.
 */
fun TypeOps.matchesConstructor(type: SimpleTypeRef, endConstructor: ConstructorRef): Boolean {
    if (context.isNothingType(type)) return true
    if (context.isNullable(type)) return false
    if (isLenient && context.isStub(type)) return true
    return context.sameConstructor(context.constructorOf(type), endConstructor)
}

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // The array grows by about half: with index 10 the new length is 31 >>> 1 = 15. If
            // that overflows and no longer exceeds index, the length is capped at 2147483645. An
            // array already at the cap throws OutOfMemoryError.
            val newSize = (index * 3 + 1).ushr(1)
            val newLength = if (newSize > index) newSize else {
                if (index >= 2147483645) throw OutOfMemoryError()
                2147483645
            }
            result = result.copyOf(newLength)
        } else if (!iterator.hasNext()) {
            // The iterator ran out before size: trim to the count actually read.
            return result.copyOf(index)
        }
    }
}

/**
 * Writes into the given array when it is large enough. Otherwise it creates one of the same
 * runtime component type, so a String array argument yields a String array.
 */
fun toTypedObjectArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            // For an empty collection only slot 0 is nulled, and the rest is left as it was.
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) {
        array
    } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            val newSize = (index * 3 + 1).ushr(1)
            val newLength = if (newSize > index) newSize else {
                if (index >= 2147483645) throw OutOfMemoryError()
                2147483645
            }
            result = result.copyOf(newLength)
        } else if (!iterator.hasNext()) {
            // Filled in place with room left, a null goes right after the last element. For
            // example, two elements in a length-5 array fill slots 0 and 1 and null slot 2.
            if (result === array) {
                array[index] = null
                return array
            }
            return result.copyOf(index)
        }
    }
}
