/*
 * Describes one action entry: optional icon resources for normal, selected and disabled states, a
 * text resource, state flags, and how the entry is laid out and reacts to clicks. Every parameter
 * has a default, so callers name only what differs.
 */
package com.bosch.ptmt.cysano.data

import androidx.annotation.Dimension
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.enums.ItemSelectionType

/**
 * Properties are open so subclasses can override them. A null resource id means none was given.
 * The image size defaults are looked up through Measr.instance when the item is built, so that
 * instance must exist before any item is created without explicit sizes.
 */
open class ActionItem(
    open val iconResId: Int? = null,
    open val selectedIconResId: Int? = null,
    open val disabledIconResId: Int? = null,
    open val textResId: Int? = null,
    open val isDisabled: Boolean = false,
    open val isColouredIcon: Boolean = false,
    open val itemId:Int? = null,
    open val clickActionType: ItemSelectionType = ItemSelectionType.POSITION,
    open val drawablePosition: DrawablePosition = DrawablePosition.TOP,
    open val layoutStyle: LayoutStyle = LayoutStyle.TEXT,
    @Dimension(unit = Dimension.DP) open val imageWidth:Int = Measr.instance.resources.getDimensionPixelSize(R.dimen.pad_55dp),
    @Dimension(unit = Dimension.DP) open val imageHeight:Int = Measr.instance.resources.getDimensionPixelSize(R.dimen.pad_55dp),
    open val isSelected: Boolean = false,
    open val heightValue: String = "",
    open val isRestricted: Boolean = false,
    open val iconColor: Int? = null,
    open val proTextRes: Int = 0,
)
