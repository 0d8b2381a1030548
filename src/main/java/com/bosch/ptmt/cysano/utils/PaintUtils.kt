package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.TextPaint
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import com.bosch.ptmt.measrOn.R

/**
 * The paints of the floor-plan sketch: walls, handlers, highlights, guides, thumbnail and label
 * paints. Every call returns a new Paint, so callers may change it freely.
 */
object PaintUtils {

    private fun fill(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = color
    }

    private fun stroke(color: Int, width: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        this.color = color
    }

    private fun color(context: Context, @ColorRes id: Int) = ContextCompat.getColor(context, id)

    private fun text(context: Context, @ColorRes id: Int, sizeDp: Int) = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = color(context, id)
        textSize = Dimensions.dpToPx(sizeDp).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.bosch_sans_regular)
    }

    /** Dashed guide line; dash and width stay constant on screen at any zoom. */
    @JvmStatic
    fun getGuideColorPaint(context: Context, zoomScale: Float): Paint =
        stroke(color(context, R.color.guiding_line), 2f / zoomScale).apply {
            pathEffect = DashPathEffect(floatArrayOf(10f / zoomScale, 10f / zoomScale), 0f)
        }

    /** Text of the "upload pending" placeholder: black, centred, in the Bosch office font. */
    @JvmStatic
    fun getUploadBannerTextPaint(context: Context, textSize: Float): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = color(context, R.color.black)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.createFromAsset(context.assets, "fonts/boschofficesans_regular_v2_45.ttf")
        this.textSize = textSize
    }

    /** Tints an action row: the icon and its label take the same colour. */
    @JvmStatic
    fun setColorOfDrawableAndText(icon: ImageView, label: TextView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
        label.setTextColor(color)
    }

    @JvmStatic
    fun getWallLinePaint(context: Context): Paint = stroke(color(context, R.color.measured_wall_paint), 8f)

    @JvmStatic
    fun getThumbnailWallPaint(context: Context): Paint = stroke(color(context, R.color.measured_wall_paint), 6f)

    @JvmStatic
    fun getThumbnailMeasurementLinePaint(context: Context): Paint = stroke(color(context, R.color.dark_grey), 2f)

    @JvmStatic
    fun getThumbnailMeasurementLabelPaint(context: Context): Paint = text(context, R.color.black, 10)

    @JvmStatic
    fun getSketchLabelPaint(context: Context): Paint = text(context, R.color.sketch_name, 14)

    @JvmStatic
    fun getSketchDetailLabelPaint(context: Context): Paint = text(context, R.color.grey, 12)

    @JvmStatic
    fun getWallHandlerPaint(context: Context): Paint = stroke(color(context, R.color.selected_wall_color), 10f)

    @JvmStatic
    fun getWallHandlerInnerPaint(context: Context): Paint = fill(color(context, R.color.white))

    @JvmStatic
    fun getDoorHandlerPaint(context: Context): Paint = stroke(color(context, R.color.measured_wall_paint), 3.5f)

    @JvmStatic
    fun getDoorHandlerInnerPaint(context: Context): Paint = fill(color(context, R.color.white)).apply { alpha = 0x26 }

    @JvmStatic
    fun getInnerCirclePaintForDiagonals(context: Context): Paint = fill(color(context, R.color.white))

    @JvmStatic
    fun getUniversalWallObjectNumberFillPaint(context: Context): Paint = fill(color(context, R.color.object_color))

    /** textSize is in dp; callers convert it to px. */
    @JvmStatic
    fun getUniversalWallObjectNumberTextPaint(context: Context): Paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = color(context, R.color.white)
        textSize = 10f
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.bosch_sans_medium)
    }

    @JvmStatic
    fun getUniversalWallObjectPaint(): Paint = stroke(Color.rgb(0x59, 0x5E, 0x62), 3f)

    @JvmStatic
    fun getUniversalWallObjectSelectedPaint(): Paint = stroke(Color.rgb(0x00, 0x7B, 0xC0), 3f)

    @JvmStatic
    fun getUniversalWallObjectSelectedFillPaint(): Paint = fill(Color.argb(0x26, 0x00, 0x7B, 0xC0))

    @JvmStatic
    fun getRoomHighlightDefaultPaint(): Paint = fill(Color.argb(0x40, 0x00, 0x7B, 0xC0))

    /** End colour of the room highlight pulse: the default room fill at twice the opacity. */
    @JvmStatic
    fun getRoomHighlightActivePaint(): Paint = fill(Color.argb(0x80, 0x00, 0x7B, 0xC0))

    /** Start colour of the wall highlight pulse, a light blue band. */
    @JvmStatic
    fun getWallHighlightDefaultPaint(): Paint = stroke(Color.argb(0x40, 0x00, 0x7B, 0xC0), 12f)

    /** End colour of the wall highlight pulse, the same band at twice the opacity. */
    @JvmStatic
    fun getWallHighlightActivePaint(): Paint = stroke(Color.argb(0x80, 0x00, 0x7B, 0xC0), 12f)

    @JvmStatic
    fun getWallObjectHighlightPaint(): Paint = stroke(Color.argb(0x80, 0x00, 0x7B, 0xC0), 12f)

    /** Clears the inside of a wall highlight band, so only its outline stays visible. */
    @JvmStatic
    fun getClearWallHighlightInnerPaint(): Paint = stroke(Color.TRANSPARENT, 8f).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}

/**
 * This colour with its HSV brightness multiplied by factor (0.8 darkens by a fifth); alpha is
 * kept.
 */
fun Int.withBrightness(factor: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
    return Color.HSVToColor(Color.alpha(this), hsv)
}
