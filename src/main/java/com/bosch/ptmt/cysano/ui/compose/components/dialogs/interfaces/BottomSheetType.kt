/*
 * Which bottom sheet (or tooltip menu) a sheet's data and taps belong to.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

enum class BottomSheetType {
    PROJECT,
    WORKSPACE,
    MEASUREMENT,
    TRASH_BIN,
    TOOLBAR_ICON_SHARE,
    TOOLTIP_SHARE,
    SHARE_SKETCH,
    SHARE_PHOTO_MARKUP,
    CAPTURE_SCREENSHOT_SHARE,
}
