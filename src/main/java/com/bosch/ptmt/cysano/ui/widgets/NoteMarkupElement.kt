/*
 * Shows a note as a framed picture. init gives the base class three frame drawables for the
 * normal, draggable and editable states, createCircleView builds a full-size rounded-corner image
 * that starts with a sample photo, and setIcon replaces the picture through the inherited
 * circleView.
 */
package com.bosch.ptmt.cysano.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R

@StabilityInferred(parameters = 0)
class NoteMarkupElement @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NoteAttachableElements(context, attrs, defStyleAttr) {


    init {
        setBorderNormal(ContextCompat.getDrawable(
            context,
            R.drawable.ic_frame_picture_default
        ))
        setBorderDraggable(
            ContextCompat.getDrawable(
            context,
            R.drawable.ic_frame_picture_draggable
        ))
        setBorderEditable(
            ContextCompat.getDrawable(
            context,
            R.drawable.ic_frame_picture_selected
        ))
    }

    override fun createCircleView(): ImageView {
        return RoundCornersImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setImageResource(R.drawable.sample_canvas_photo)
            // FIT_CENTER keeps the whole picture visible at its own aspect ratio, leaving empty
            // bands inside the frame when the ratios differ.
            scaleType = ImageView.ScaleType.FIT_CENTER
            clipToOutline = true
        }
    }




    fun setIcon(icon: Drawable?) {
        circleView.setImageDrawable(icon)
        // Setting this again keeps the new picture clipped to the view's outline.
        circleView.clipToOutline = true
    }
}
