/*
 * Tells a shared object dialog which of three flows it serves.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

enum class GenericObjectDialogType {
    ADD_OPENING_TYPE,
    SWITCH_OPENING_TYPE,
    ADD_GENERIC_OBJECT,
}
