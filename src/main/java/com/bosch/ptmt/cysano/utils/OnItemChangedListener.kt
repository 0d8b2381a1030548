package com.bosch.ptmt.cysano.utils

/**
 * Told when a view has changed the item it edits, e.g. the wall model of a wall view.
 */
fun interface OnItemChangedListener<T> {
    fun onItemChanged(item: T)
}
