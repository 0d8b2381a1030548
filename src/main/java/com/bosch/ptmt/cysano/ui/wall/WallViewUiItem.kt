/*
 * Declares the wall screen's UI item, adding nothing to BaseUiItem.
 */
package com.bosch.ptmt.cysano.ui.wall

import com.bosch.ptmt.cysano.ui.base.BaseUiItem

class WallViewUiItem : BaseUiItem()
