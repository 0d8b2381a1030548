/*
 * A FrameLayout base for sketch items that feeds its own touches to a gesture detector: a double
 * tap reports the item, its data item and its attachable type to actionListener, and a long press
 * highlights the border and starts a drag with a scaled shadow, keeping the press point for
 * getLocalTouchPoint. Subclasses draw the border in setBorderColor, and setColorBorder,
 * colorBorder and resetLayout all go through it. The other detector callbacks just return true.
 * All of them except onSingleTapConfirmed are final, so that is the one subclasses can react to.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.ClipData
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.moagrius.widget.ScalingScrollView
import app.data.model.DataItemProvider2
import app.markup2.MarkupMode

abstract class BaseResizeableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0

) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, LocalTouchProvider,
    DataItemProvider2 {

    /**
     * This view is both the gesture and the double-tap listener, and long press stays enabled
     * because onLongPress is what starts a drag.
     */
    val gestureDetector = GestureDetectorCompat(context, this).apply {
        setIsLongpressEnabled(true)
        setOnDoubleTapListener(this@BaseResizeableLayout)
    }

    /**
     * The JvmName overrides keep the generated accessors from clashing on the JVM with getDataItem
     * and setDataItem, which are declared below.
     */
    @get:JvmName("dataItemValue")
    @set:JvmName("dataItemValue")
    var dataItem: DataItem? = null

    override fun getDataItem(): DataItem? = dataItem

    /** For Java callers: the model this view shows. */
    fun setDataItem(item: DataItem?) {
        dataItem = item
    }
    var attachableItemType: MarkupMode? = null
    var actionListener: SketchItemActionListener? = null
    @set:JvmName("assignScrollView") var scrollView: ScalingScrollView? = null

    // point where the last long press started the drag
    private var touchPoint: CGPoint = CGPoint()

    /**
     * Returns a new point on each call, so callers cannot change the stored press position.
     */
    override fun getLocalTouchPoint(): CGPoint = CGPoint(touchPoint.x, touchPoint.y)

    abstract fun setBorderColor(color: Int)

    fun setColorBorder(color: Int) {
        setBorderColor(color)
    }

    /**
     * Back to the unselected look: the border in white, as when another element is selected.
     */
    open fun resetLayout() {
        setBorderColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Only assignments through this property update the stored value; setColorBorder and
     * resetLayout repaint the border without changing it.
     */
    @set:JvmName("colorBorderValue")
    var colorBorder: Int = 0
        set(color) {
            field = color
            setBorderColor(color)
        }

    @JvmName("applyAttachableItemType")
    fun setAttachableItemType(type: MarkupMode?) {
        attachableItemType = type
    }

    final override fun onDoubleTap(e: MotionEvent): Boolean {
        actionListener?.onItemDoubleTapped(this, dataItem, attachableItemType)
        return true
    }

    final override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    final override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    final override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    final override fun onLongPress(e: MotionEvent) {
        (context as? SketchActivity)?.reset()
        setBorderColor(ContextCompat.getColor(context, R.color.colorOnPrimary))
        // The clip carries no data, and the view itself is passed as local state so a drop handler
        // can tell which item was dragged; the press point is stored before the shadow builder
        // receives it.
        val data = ClipData.newPlainText("", "")
        touchPoint = CGPoint(e.x, e.y)
        startDrag(data, ScaledDragShadowBuilder(this, scrollView, touchPoint), this, 0)
    }

    final override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    final override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }

    final override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // Each event goes to the detector first, and FrameLayout handles it only when the detector
        // returns false.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
