/*
 * Decides for each class whether it passes; one filter admits every class, the other only classes
 * lacking the PlatformDependent annotation.
 */
package app.descriptors.spi

import descriptors.Annotated
import descriptors.ClassDescriptor

interface ClassFilter {
    fun accept(classDescriptor: ClassDescriptor, annotated: Annotated): Boolean

    object AcceptAll : ClassFilter {
        override fun accept(classDescriptor: ClassDescriptor, annotated: Annotated): Boolean = true
    }

    /**
     * Rejects a class whose annotations include the name held in PlatformDependentNames.
     */
    object AcceptNonAnnotated : ClassFilter {
        override fun accept(classDescriptor: ClassDescriptor, annotated: Annotated): Boolean =
            !annotated.annotations.hasAnnotation(PlatformDependentNames.PLATFORM_DEPENDENT_NAME)
    }
}
