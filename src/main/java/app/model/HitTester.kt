package app.model

import com.bosch.ptmt.cysano.model.CGPoint

/**
 * 圖形命中測試介面。
 *
 * 此介面定義了一套基本行為，用於判斷使用者點擊點是否命中圖形物件。
 *
 * ---
 *
 * Interface for hit-testing operations used to determine whether a touch point
 * corresponds to a shape.
 */
interface HitTester {
    /**
     * 判斷觸控點是否位於圖形物件內部。
     *
     * @param touchPoint 使用者觸控點座標
     * @return 若觸控點落在圖形內則回傳 true，否則為 false
     *
     * ---
     *
     * Determines whether the touch point lies inside the shape.
     *
     * @param touchPoint The user's touch position.
     * @return true if the point is inside the shape, false otherwise.
     */
    fun isInside(touchPoint: CGPoint): Boolean

    /**
     * 檢查觸控點與特定中心點是否相近。
     *
     * @param center 測試中心點
     * @param threshold 命中距離門檻
     * @return 若觸控點與 center 點相近，則回傳 true
     *
     * ---
     *
     * Checks whether the touch point is near a specified center point.
     *
     * @param center The center point to compare with the touch.
     * @param threshold Distance threshold to consider it as a "hit".
     * @return true if the touch point is near the center.
     */
    fun isNearPoint(center: CGPoint, threshold: Float): Boolean

    /**
     * 檢查觸控點與某條線段是否接近。
     *
     * @param threshold 命中距離門檻
     * @param touchPoint 使用者觸控點座標
     * @return 若觸控點與線段相近，則回傳 true
     *
     * ---
     *
     * Checks if the touch point is close to a line segment.
     *
     * @param threshold Distance threshold to consider as a hit.
     * @param touchPoint Point on the touch screen to test.
     * @return true if the point is close to the line.
     */
    fun isNearLine(threshold: Float, touchPoint: CGPoint): Boolean
}
