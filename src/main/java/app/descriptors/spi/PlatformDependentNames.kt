/*
 * Holds the fully qualified annotation name that ClassFilter.AcceptNonAnnotated checks for.
 */
package app.descriptors.spi

import names.FqName

object PlatformDependentNames {
    val PLATFORM_DEPENDENT_NAME = FqName("kotlin.internal.PlatformDependent")
}
