/*
 * Tests whether two rectangles overlap using strict comparisons. Rectangles that only touch do not
 * count: one at left 0 with width 10 and another at left 10 give 10 > 10, which is false.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect

fun UCRect.intersects(other: UCRect): Boolean {
    val left1 = left
    val right1 = (left + size.width).toFloat()
    val top1 = top
    val bottom1 = (top + size.height).toFloat()

    val left2 = other.left
    val right2 = (other.left + other.size.width).toFloat()
    val top2 = other.top
    val bottom2 = (other.top + other.size.height).toFloat()

    return left1 < right2 &&
            right1 > left2 &&
            top1 < bottom2 &&
            bottom1 > top2
}
