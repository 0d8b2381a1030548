/*
 * Holds one KotlinType per node in a singly linked chain, and a null next ends it.
 */
package types2

import org.jetbrains.kotlin.types.KotlinType

class TypeNode(val type: KotlinType, val next: TypeNode?)
