/*
 * Displays a photo, or a note placed in noteContainer, as an element over a ScalingScrollView,
 * with a border and four corner handles that share one ImageResizeTouchListener. A confirmed
 * single tap notifies whichever popup listeners are set and reveals the handles unless
 * resizeEnable is false. dispatchTouchEvent keeps the scroll view from taking one-finger drags
 * unless they move fast vertically. setImageBitmap sizes the view before loadBitmap decodes the
 * image through Glide at a density-scaled, clamped size.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.math.MathUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements
import com.bumptech.glide.Glide
import com.moagrius.widget.ScalingScrollView
import com.bosch.ptmt.cysano.ui.widgets.BottomPopupListener
import kotlin.math.abs
import app.popup.NoteAttachListener
import com.bosch.ptmt.cysano.ui.listeners.PhotoResizeListener
import app.sketch.NoteTextListener
import com.bosch.ptmt.measrOn.R

class ResizableImageView(context: Context) : BaseResizeableLayout(context, null, 0, 0), NoteTextListener {

    var identifier: String? = null
    /**
     * Must stay declared above cornerViews, because property initializers run in source order and
     * the handles would otherwise be built with an uninitialized listener.
     */
    private val touchListener = ImageResizeTouchListener(this, context)

    /**
     * Each handle's gravity is also stored in its tag, so the shared touch listener can tell the
     * corners apart. All handles start GONE.
     */
    val cornerViews = listOf(
            createCornerView(context, Gravity.TOP or Gravity.END, touchListener),
            createCornerView(context, Gravity.BOTTOM or Gravity.END, touchListener),
            createCornerView(context, Gravity.TOP or Gravity.START, touchListener),
            createCornerView(context, Gravity.BOTTOM or Gravity.START, touchListener)
    )

    private val borderView = BorderView(context)

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    private val noteContainer = ConstraintLayout(context)

    var currentBitmap: Bitmap? = null

    private var velocityTracker: VelocityTracker? = null

    /**
     * Only setCornerVisibility reads this, so changing it does not hide handles that are already
     * visible until that method runs again.
     */
    var resizeEnable = true

    /** A view for a note passes false: it keeps its size and shows no resize handles. */
    constructor(context: Context, resizeEnable: Boolean) : this(context) {
        this.resizeEnable = resizeEnable
    }

    /**
     * Renamed on the JVM because the property setter of resizeEnable already has the signature
     * setResizeEnable(boolean).
     */
    @JvmName("applyResizeEnable")
    fun setResizeEnable(enable: Boolean) {
        resizeEnable = enable
    }

    /**
     * Strokes a rectangle on its own bounds, with the stroke centred on the edges. The colour
     * stays the Paint default until setBorderColor sets it.
     */
    class BorderView(context: Context) : View(context) {
        val borderPaint = Paint().apply {
            strokeWidth = 4f
            style = Paint.Style.STROKE
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), borderPaint)
        }
    }

    fun createCornerView(context: Context, position: Int, touchListener: ImageResizeTouchListener): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(ResizableImageConstants.handleSize, ResizableImageConstants.handleSize, position)
            visibility = View.GONE
            setImageResource(R.drawable.canvas_square)
            setPadding(ResizableImageConstants.strokeWidth, ResizableImageConstants.strokeWidth, ResizableImageConstants.strokeWidth, ResizableImageConstants.strokeWidth)
            this.tag = position
            setOnTouchListener(touchListener)
        }
    }

    /**
     * The text is ignored; a change re-sends the popup notification without touching handle
     * visibility.
     */
    override fun onStateChanged(text: String) {
        notifyPopupListeners()
    }

    /**
     * The note is added with MATCH_CONSTRAINT (zero) size, so it fills noteContainer only once its
     * four edges are connected to the parent below. ConstraintSet works by view id, so noteView
     * needs an id and must not already have a parent.
     */
    fun attachNoteView(noteView: View, scrollView: ScalingScrollView) {
        this.scrollView = scrollView
        noteContainer.addView(noteView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT))
        (noteView.parent as? ConstraintLayout)?.let { parent ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            constraintSet.connect(noteView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            constraintSet.connect(noteView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(noteView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(noteView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            constraintSet.applyTo(parent)
        }
    }


    /**
     * Runs after the property initializers above it, so the handles, image, note container and
     * border already exist. Later children draw above earlier ones, which leaves the border on
     * top.
     */
    init {
        cornerViews.forEach { addView(it) }

        // A placeholder square of minSize, kept until setImageBitmap replaces the layout params
        // with the photo size.
        val initialLayoutParams = LayoutParams(ResizableImageConstants.minSize, ResizableImageConstants.minSize, Gravity.BOTTOM)
        layoutParams = initialLayoutParams

        // The touchPadding inset leaves room around the image for the corner handles. The note
        // container and border use the same inset so they line up with the image.
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM).apply {
            setMargins(
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding)
        })

        addView(noteContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setMargins(
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding)
        })

        addView(borderView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setMargins(
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding,
                    ResizableImageConstants.touchPadding)
        })
    }

    override fun setBorderColor(color: Int) {
        borderView.borderPaint.color = color
        borderView.invalidate()
    }

    fun notifyPopupListeners() {
        bottomPopupListener?.let { listener ->
            val dataItem = dataItem
            val attachableItemType = attachableItemType
            // The listener is the sketch fragment that shows the action sheet
            listener.onItemSelected(dataItem, this@ResizableImageView, attachableItemType)
        }
        // Receives whatever setBottomPopupNoteListener stored last; the model and elements may be
        // null.
        bottomPopupNoteListener?.let { listener ->
            listener.onCircleNoteClicked(this@ResizableImageView, noteModel, noteAttachableElements)
        }
    }

    private var noteModel: NoteModel? = null
    private var noteAttachableElements: NoteAttachableElements? = null

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {

        notifyPopupListeners()
        setCornerVisibility(View.VISIBLE)
        return true
    }


    fun setScrollView(scrollView: ScalingScrollView?) {
        this.scrollView = scrollView
    }

    var bottomPopupListener: BottomPopupListener? = null
    private var bottomPopupNoteListener: NoteAttachListener? = null
    var photoResizeListener: PhotoResizeListener? = null

    fun setBottomPopupNoteListener(listener: NoteAttachListener?, elements: NoteAttachableElements?, noteModel: NoteModel?) {
        this.bottomPopupNoteListener = listener
        this.noteAttachableElements = elements
        this.noteModel = noteModel
    }

    /**
     * Only single-pointer gestures other than ACTION_UP are inspected. ACTION_DOWN stops the
     * scroll view from intercepting, and each ACTION_MOVE lets it intercept again once vertical
     * speed exceeds 75 px/s. A second pointer or ACTION_UP hands interception back, so pinch zoom
     * reaches the scroll view. super is always called, so the children still get every event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val pointerId = ev.getPointerId(ev.actionIndex)
        val pointerCount = ev.pointerCount
        if (pointerCount <= 1 && action != MotionEvent.ACTION_UP) {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // One tracker is reused across gestures and cleared at each ACTION_DOWN. A new
                    // one is obtained only on the first down or after detach.
                    velocityTracker = velocityTracker?.apply { clear() } ?: VelocityTracker.obtain()
                    velocityTracker?.addMovement(ev)
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    velocityTracker?.apply {
                        addMovement(ev)
                        computeCurrentVelocity(1000)
                        val xVelocity = getXVelocity(pointerId)
                        val yVelocity = getYVelocity(pointerId)
                        Log.d(ResizableImageConstants.tag, "X velocity: $xVelocity")
                        Log.d(ResizableImageConstants.tag, "Y velocity$yVelocity")
                        // Fast vertical moves are left to the scroll view
                        val totalVelocity = abs(yVelocity).toInt()
                        // Example: a yVelocity of -120 gives 120, which is above 75, so
                        // intercepting is allowed again and the scroll view may take over the
                        // drag. At 40 it stays blocked.
                        scrollView?.requestDisallowInterceptTouchEvent(totalVelocity <= 75)
                    }
                }
            }
        } else {
            scrollView?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Returns the tracker to the pool; nulling it makes the next ACTION_DOWN obtain a fresh
        // one.
        velocityTracker?.recycle()
        velocityTracker = null
        super.onDetachedFromWindow()
    }


    /**
     * Shrinks the handles by the inverse of the zoom so they keep about the same on-screen size,
     * but never grows them above natural size. Example: scale 2 gives 0.5. Scale 0.5 gives an
     * inverse of 2, capped to 1. Scale 0 gives infinity, also capped to 1.
     */
    fun setCornerScale(scale: Float) {
        val inverseScale = 1 / scale
        val limitedScale = if (inverseScale < 1f) inverseScale else 1f
        cornerViews.forEach { corner ->
            corner.scaleX = limitedScale
            corner.scaleY = limitedScale
        }
    }

    fun addNoteToView(view: View, scrollView: ScalingScrollView) = attachNoteView(view, scrollView)

    /** The full-size arrows of a note are its corner handles. */
    fun showNoteFullSizeArrows(visibility: Int) = setCornerVisibility(visibility)

    fun setCornerVisibility(visibility: Int) {
        cornerViews.forEach { corner ->
            corner.visibility = if (resizeEnable) visibility else View.GONE
        }
    }

    /**
     * The decode size is the photo size times screen density, doubled when density is at most 2,
     * then clamped to 200..2000 per side. Example: width 150 at density 2 gives 300 times 2, so
     * 600; at density 3 it gives 450. Width 1000 at density 3 gives 3000, clamped to 2000.
     */
    fun loadBitmap(photoBitmap: Bitmap, photoSize: CGSize) {
        val displayMetrics = resources.displayMetrics
        val multiplier = if (displayMetrics.density <= 2.0f) 2 else 1
        val targetWidth = ((displayMetrics.density * photoSize.width).toInt() * multiplier).let { MathUtils.clamp(it, 200, 2000) }
        val targetHeight = ((displayMetrics.density * photoSize.height).toInt() * multiplier).let { MathUtils.clamp(it, 200, 2000) }

        Glide.with(context).load(photoBitmap)
                .override(targetWidth, targetHeight)
                .into(imageView)
    }

    /**
     * The view's layout size is the CGSize truncated to whole pixels with no density scaling,
     * anchored with bottom gravity. Only the decode size in loadBitmap uses density.
     */
    fun setImageBitmap(bmp: Bitmap, scrollView: ScalingScrollView?, cgSize: CGSize) {
        this.scrollView = scrollView
        val photoWidth = cgSize.width.toInt()
        val photoHeight = cgSize.height.toInt()
        layoutParams = LayoutParams(
                photoWidth,
                photoHeight,
                Gravity.BOTTOM
        )
        this.currentBitmap = bmp
        loadBitmap(bmp, cgSize)
    }
}
