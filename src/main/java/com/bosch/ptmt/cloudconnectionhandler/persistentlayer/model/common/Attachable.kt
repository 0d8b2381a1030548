/*
 * A model placed on a canvas (a note, a photo markup, a sketch) with its position, size and
 * display style there.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

interface Attachable : Identifiable {
    val attachableProperties: MMAttachableProperties
}
