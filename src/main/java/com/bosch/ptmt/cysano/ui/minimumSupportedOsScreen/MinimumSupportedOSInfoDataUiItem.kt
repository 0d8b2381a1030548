/*
 * Bundles the screen's text and image resources with toolbar settings; both are var so the toolbar
 * can be replaced later.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

data class MinimumSupportedOSInfoDataUiItem(
    var minimumSupportedOSInfoData: MinimumSupportedOSInfoData,
    var meonToolbarData: MeonToolbarData = MeonToolbarData()
) : BaseUiItem()
