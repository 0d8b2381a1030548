/*
 * Pairs an action entry with an UndoManager, defaulting to text layout, unselected and enabled.
 */
package com.bosch.ptmt.cysano.data

import app.util.UndoManager

data class SketchActionItem(
    val undoManager: UndoManager,
    override val isSelected: Boolean = false,
    override val textResId: Int? = null,
    override val iconResId: Int? = null,
    override val layoutStyle: LayoutStyle = LayoutStyle.TEXT,
    override val isDisabled: Boolean = false,
    override val heightValue: String = ""
) : ActionItem()
