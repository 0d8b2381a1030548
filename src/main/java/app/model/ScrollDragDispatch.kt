package app.model

import android.view.MotionEvent
import java.util.function.Predicate

/**
 * Hands one drag move to a touch handler: true when the handler moved its item to (x, y).
 */
class ScrollDragDispatch(
    private val event: MotionEvent,
    private val x: Float,
    private val y: Float
) : Predicate<TouchHandler> {
    override fun test(handler: TouchHandler): Boolean = handler.onScrollDrag(event, x, y)
}
