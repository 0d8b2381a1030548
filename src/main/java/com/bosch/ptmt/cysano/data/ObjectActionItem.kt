/*
 * Holds display data for an action entry, defaulting to icon above text and enabled.
 */
package com.bosch.ptmt.cysano.data

data class ObjectActionItem(
    override val textResId: Int? = null,
    override val iconResId: Int? = null,
    override val layoutStyle: LayoutStyle = LayoutStyle.ICON_ABOVE_TEXT,
    override val isDisabled: Boolean = false
) : ActionItem()
