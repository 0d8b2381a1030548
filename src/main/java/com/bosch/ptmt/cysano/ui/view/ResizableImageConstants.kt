/*
 * Holds the ResizableImageView's log tag and pixel sizes, each converted from dp once when the
 * object is first used.
 */
package com.bosch.ptmt.cysano.ui.view

import app.util.ScreenUtils

object ResizableImageConstants {

    @JvmField
    val tag = ResizableImageView::class.java.name
    @JvmField
    val minSize = ScreenUtils.dpToPx(50)
    @JvmField
    val strokeWidth = ScreenUtils.dpToPx(4)
    @JvmField
    val handleSize = ScreenUtils.dpToPx(14)
    @JvmField
    val touchPadding = ScreenUtils.dpToPx(10)
}
