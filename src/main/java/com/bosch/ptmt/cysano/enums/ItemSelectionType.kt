package com.bosch.ptmt.cysano.enums

/**
 * Whether a selection names its item by id or by its position in a list.
 */
enum class ItemSelectionType {
    ITEM_ID,
    POSITION
}
