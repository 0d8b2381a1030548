/*
 * Shows a note marker as a circular image that is highlighted on long press. createCircleView
 * builds a NotesCircularImageView with the note circle drawable and stores it in iconView, and
 * onLongPress switches that view's background selector before handing the event on. iconView is
 * only set in createCircleView, so setBackgroundSelector throws
 * UninitializedPropertyAccessException if it runs before that.
 */
package com.bosch.ptmt.cysano.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.utils.NotesCircularImageView

@StabilityInferred(parameters = 0)
class NoteIconElement @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NoteAttachableElements(context, attrs, defStyleAttr) {


    init {
        setMeasuredDimension(70, 70)
    }

    private lateinit var iconView: NotesCircularImageView

    fun setBackgroundSelector(isLongPressed: Boolean) {
        iconView.setBackgroundSelector(isLongPressed)
    }

    override fun onLongPress(event: MotionEvent) {
        setBackgroundSelector(true)
        super.onLongPress(event)
    }

    override fun createCircleView(): ImageView {
        return NotesCircularImageView(context, null).apply {
            setImageResource(R.drawable.circle_note)
            clipToOutline = true
            iconView = this
        }
    }
}
