/*
 * Declares an empty generic class whose type parameter T excludes nullable types.
 */
package types2

class Box2<T : Any>
