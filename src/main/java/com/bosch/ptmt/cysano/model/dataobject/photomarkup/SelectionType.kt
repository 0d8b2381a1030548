package com.bosch.ptmt.cysano.model.dataobject.photomarkup

/**
 * How a photo markup shape is highlighted: selected for editing, or hovered while a measurement is
 * dragged over it.
 */
enum class SelectionType {
    SELECTED,
    HOVERED
}
