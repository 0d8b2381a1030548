/*
 * Builds a new MMAttachableProperties that shares displayStyle and takes clone() results for
 * origin and size.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

fun MMAttachableProperties.copy() = MMAttachableProperties().also {
    it.displayStyle = displayStyle
    it.origin = origin.clone()
    it.size = size.clone()
}
