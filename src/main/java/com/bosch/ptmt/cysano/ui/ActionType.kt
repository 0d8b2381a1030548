package com.bosch.ptmt.cysano.ui

/**
 * The item actions an [ActionItemConfig] allows or refuses.
 */
enum class ActionType {
    DELETE,
    RENAME,
    SHARE
}
