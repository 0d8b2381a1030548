package com.bosch.ptmt.cysano.data

import androidx.annotation.Dimension
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import unnamed.ClickActionType

/**
 * Omitting imageWidth or imageHeight reads pad_55dp from Measr.instance resources on each
 * construction, so the application instance must already exist. Both sizes default to that same
 * value.
 */
data class ActionItem(
    val iconResId: Int? = null,
    val selectedIconResId: Int? = null,
    val disabledIconResId: Int? = null,
    val textResId: Int? = null,
    val isDisabled: Boolean = false,
    val isColouredIcon: Boolean = false,
    val itemId:Int? = null,
    val clickActionType: ClickActionType = ClickActionType.POSITION,
    val drawablePosition: DrawablePosition = DrawablePosition.TOP,
    val layoutStyle: LayoutStyle = LayoutStyle.TEXT,
    @Dimension(unit = Dimension.DP) val imageWidth:Int = Measr.instance.resources.getDimensionPixelSize(R.dimen.pad_55dp),
    @Dimension(unit = Dimension.DP) val imageHeight:Int = Measr.instance.resources.getDimensionPixelSize(R.dimen.pad_55dp),
)
