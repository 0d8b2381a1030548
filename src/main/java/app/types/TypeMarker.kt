/*
 * Declares an empty generic class whose only feature is its type parameter.
 */
package app.types

class TypeMarker<T>
