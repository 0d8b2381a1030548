/*
 * Three outcomes a back press can lead to: finish, warn, or block.
 */
package com.bosch.ptmt.cysano.ui.fota

enum class BackPressAction {
    AllowFinish,
    ShowWarning,
    Block
}
