/*
 * Orders MMPoint objects by ascending x; any argument that isn't an MMPoint makes the cast throw.
 */
package com.bosch.ptmt.cysano.ui.view

import com.bosch.ptmt.cysano.model.dataobject.MMPoint

class PointXComparator<T>: java.util.Comparator<T>{
        override fun compare(p1: T?, p2: T?): Int {
            return compareValues((p1 as MMPoint).x, (p2 as MMPoint).x)
        }
}
