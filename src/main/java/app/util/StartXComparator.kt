/*
 * Orders MMVector objects by the x of their start point; any other argument, null included, fails
 * the cast and throws.
 */
package app.util

import com.bosch.ptmt.cysano.model.dataobject.MMVector

class StartXComparator<T> : Comparator<Any?> {

    override fun compare(firstObject: Any?, secondObject: Any?): Int {
        val mmVector: MMVector = firstObject as MMVector
        val mmVector2: MMVector = secondObject as MMVector
        return compareValues(mmVector.start.x, mmVector2.start.x)
    }
}
