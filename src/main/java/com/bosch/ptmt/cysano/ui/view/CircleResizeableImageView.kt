/*
 * A round sketch marker: a 40dp image shows a blue or white circle drawable, and on top of it sits
 * a 30dp container holding a note view. The border colour picks one of the two drawables. The note
 * listener, note model and attachable elements all come from setBottomPopupCircleNoteListener, and
 * both a confirmed single tap and notifyNoteChanged report this view to that listener with them.
 * While a finger is down, the scroll view is asked not to intercept, so the base class's detector
 * sees the whole gesture for taps and long-press drags.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements
import app.popup.NoteAttachListener
import app.sketch.NoteTextListener
import app.util.ScreenUtils
import com.moagrius.widget.ScalingScrollView

class CircleResizeableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : BaseResizeableLayout(context, attrs, defStyleAttr, defStyleRes), NoteTextListener {

    val container = ConstraintLayout(context)
    private val circleImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    var circleNoteListener: NoteAttachListener? = null
    var attachableElements: NoteAttachableElements? = null
    var noteModel: NoteModel? = null

    init {
        // Added first, so the container added after it draws above the circle image.
        addView(circleImageView, FrameLayout.LayoutParams(ScreenUtils.dpToPx(40f), ScreenUtils.dpToPx(40f), Gravity.CENTER))
        addView(container, FrameLayout.LayoutParams(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(30f), Gravity.CENTER))
    }

    override fun setBorderColor(color: Int) {
        // Only the exact colorOnPrimary value, which onLongPress sets, picks the blue drawable;
        // any other colour, white included, shows the white one.
        val drawableRes =
            if (color == ContextCompat.getColor(context, R.color.colorOnPrimary)) R.drawable.canvas_circle_blue_selector else R.drawable.canvas_circle_white_selector
        circleImageView.setImageResource(drawableRes)
        invalidate()
    }

    override fun notifyNoteChanged(title: String?) {
        circleNoteListener?.onCircleNoteClicked(this, noteModel, attachableElements)
    }

    fun setBottomPopupCircleNoteListener(onCircleButtonClicked: NoteAttachListener?, entity: NoteAttachableElements?, noteModel: NoteModel?) {
        this.circleNoteListener = onCircleButtonClicked
        this.attachableElements = entity
        this.noteModel = noteModel
    }

    /** Shows the note's circle inside the container, filling it. */
    fun addCircularNotesToView(noteView: View, scrollView: ScalingScrollView) {
        // Also stores the scroll view, which the base class hands to the drag shadow and which
        // dispatchTouchEvent uses below.
        this.scrollView = scrollView
        container.addView(noteView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Interception is blocked on down and allowed again on up; other actions leave the
            // request unchanged.
            MotionEvent.ACTION_DOWN -> scrollView?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> {
                scrollView?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        circleNoteListener?.onCircleNoteClicked(this, noteModel, attachableElements)
        return true
    }
}
