package com.bosch.ptmt.cysano.ui.bottomdrawer

/**
 * The kind of item a note, photo or sketch view is attached as: app.markup2.MarkupMode under the
 * name the canvas code uses.
 */
typealias AttachableItemType = app.markup2.MarkupMode
