/*
 * Declares lookups keyed by qualified name: name matching, listing class descriptors, and
 * resolving a classifier request.
 */
package app.descriptors.spi

import declarations.KotlinClassDescriptor
import names.FqName
import names.Name
import names.Request

interface SourceResolver {
    fun matchesName(fqName: FqName, name: Name): Boolean
    fun getNamedMembers(fqName: FqName): Collection<KotlinClassDescriptor>
    fun resolveClassifier(request: Request): KotlinClassDescriptor
}
