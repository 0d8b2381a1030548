/*
 * Lists the kinds of dialog a confirmation action model can request.
 */
package com.bosch.ptmt.cysano.ui.base.model

enum class DialogType {
    LOGOUT_DIALOG,
    GENERIC,
}
