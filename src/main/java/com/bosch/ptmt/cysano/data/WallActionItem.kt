/*
 * Binds an action entry to one WallModel and an UndoManager; as a data class, its equality and
 * copy include both objects along with the display fields.
 */
package com.bosch.ptmt.cysano.data

import com.bosch.ptmt.cysano.enums.ItemSelectionType
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import app.util.UndoManager

data class WallActionItem(
    val wallModel: WallModel,
    val undoManager: UndoManager,
    override val textResId: Int? = null,
    override val iconResId: Int? = null,
    override val layoutStyle: LayoutStyle = LayoutStyle.TEXT,
    override val isDisabled: Boolean = false,
    override val itemId: Int? = null,
    override val isColouredIcon: Boolean = false,
    override val clickActionType: ItemSelectionType = ItemSelectionType.POSITION,
    override val isRestricted: Boolean = false,
    override val proTextRes: Int = 0
) : ActionItem()
