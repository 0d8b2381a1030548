package app.util

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bosch.ptmt.measrOn.R

/**
 * Paints of the sketch views, tinted from the app's colour resources: the wall line for drawing,
 * thumbnails and export, the inline length text, and the wall handler of measure mode. Every call
 * returns a new Paint.
 */
object IconTintHelper {

    private fun stroke(context: Context, @ColorRes color: Int, width: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        this.color = ContextCompat.getColor(context, color)
    }

    private fun fill(context: Context, @ColorRes color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = ContextCompat.getColor(context, color)
    }

    @JvmStatic
    fun defaultWallPaint(context: Context): Paint = stroke(context, R.color.draw_mode_wall_color, 8f)

    @JvmStatic
    fun createWallPaint(context: Context): Paint = stroke(context, R.color.measured_wall_paint, 8f)

    @JvmStatic
    fun thumbnailPaint(context: Context): Paint = stroke(context, R.color.measured_wall_paint, 6f)

    @JvmStatic
    fun exportPaint(context: Context): Paint = stroke(context, R.color.black, 10f)

    /** Text of the lengths written inside the wall line. */
    @JvmStatic
    fun inlinePaint(context: Context): Paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
        textSize = ScreenUtils.dpToPx(12).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.bosch_sans_medium)
    }

    @JvmStatic
    fun textPaint(context: Context): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.primary_plain_text)
        textSize = ScreenUtils.dpToPx(14).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.bosch_sans_regular)
    }

    @JvmStatic
    fun measureBackgroundPaint(context: Context): Paint = stroke(context, R.color.selected_wall_color, 10f)

    @JvmStatic
    fun measureFramePaint(context: Context): Paint = fill(context, R.color.white)

    /** Tints an action row of a bottom sheet: its icon and its label get the same colour. */
    @JvmStatic
    fun tint(icon: android.widget.ImageView, label: android.widget.TextView, color: Int) {
        icon.setColorFilter(color)
        label.setTextColor(color)
    }
}
