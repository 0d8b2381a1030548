/*
 * Carries one render of the milestone screen: toolbar data, optional data per design variant, and
 * the variant selector.
 */
package com.bosch.ptmt.cysano.ui.milestone

import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

class MilestoneScreenUiItem(
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    var designTypeVariantA: DesignTypeVariantAUiData? = null,
    var designTypeVariantB: DesignTypeVariantBUiData? = null,
    var designTypeVariant: DesignTypeVariant = DesignTypeVariant.DESIGN_TYPE_A
): BaseUiItem()
