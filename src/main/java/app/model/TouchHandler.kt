package app.model

import android.view.MotionEvent
import com.bosch.ptmt.cysano.model.CGPoint

/**
 * 觸控事件處理類別介面。
 *
 * 這個介面定義了處理觸控事件的方法，特別是針對拖動事件。
 */
interface TouchHandler {
    fun onMove(dx: Float, dy: Float, touchPoint: CGPoint): Boolean
    fun isEnabled(): Boolean
    fun onScrollDrag(e: MotionEvent, dx: Float, dy: Float): Boolean

    /** Ends the drag; isEnabled is the call that lets go of the dragged item. */
    fun endDrag(): Boolean = isEnabled()
}
