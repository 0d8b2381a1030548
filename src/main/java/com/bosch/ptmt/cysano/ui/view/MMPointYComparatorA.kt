/*
 * Compares MMPoint values by y, passing wp2 before wp1 to ArrayUtils.compareValues, which reverses
 * the order that call yields.
 */
package com.bosch.ptmt.cysano.ui.view

import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import comparison.ArrayUtils
import java.util.Comparator

class MMPointYComparatorA : Comparator<MMPoint> {
    override fun compare(wp1: MMPoint, wp2: MMPoint) =
        ArrayUtils.compareValues(wp2.y, wp1.y)
}
