/*
 * Supplies extra functions, constructors, nested classes and super-interfaces for a class
 * descriptor; NoOpContributor returns an empty list for every query, so nothing gets added.
 */
package app.descriptors.spi

import descriptors.ClassDescriptor
import names.Name

interface MembersContributor {
    /**
     * Each result is a collection of unknown element type, so callers must cast elements to what
     * they expect.
     */
    fun getFunctionsFor(name: Name, classDescriptor: ClassDescriptor): Collection<*>
    fun getConstructorsFor(classDescriptor: ClassDescriptor): Collection<*>
    fun getNestedClassesFor(classDescriptor: ClassDescriptor): Collection<*>
    fun getSuperInterfacesFor(classDescriptor: ClassDescriptor): Collection<*>

    object NoOpContributor : MembersContributor {
        override fun getFunctionsFor(name: Name, classDescriptor: ClassDescriptor) = emptyList<ClassDescriptor>()

        override fun getConstructorsFor(classDescriptor: ClassDescriptor) = emptyList<ClassDescriptor>()

        override fun getNestedClassesFor(classDescriptor: ClassDescriptor) = emptyList<ClassDescriptor>()

        override fun getSuperInterfacesFor(classDescriptor: ClassDescriptor) = emptyList<ClassDescriptor>()
    }
}
