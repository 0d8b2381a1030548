package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Pair

import androidx.core.content.ContextCompat

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.ui.view.SolneZaBaseView
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.utils.BitmapUtils

import java.io.ByteArrayOutputStream
import java.io.File

import kotlin.math.min
import kotlin.math.roundToInt

object ThumbnailRenderer {
    /**
     * Returns a placeholder sized to rawSize when the image file is missing. Otherwise it decodes
     * the file, may re-encode it, and draws the markup shapes on top. Returns null when the
     * display size is not positive or decoding fails.
     */
    @JvmStatic
    fun renderThumbnail(
        photoMarkup: MMSolneZa,
        context: Context,
        displayMode: DisplayMode,
        center: Boolean,
        compression: Int,
        returnWholeMarkup: Boolean,
        shapeType: MMModelType?
    ): Bitmap? {
        // Thumbnails are read from the same ThumbImages folder that saveThumbnail in
        // SketchCanvasHelper writes to.
        val storageDirectory = FileUtils.getSubdirectory("ThumbImages")

        val imageFile = File(
            storageDirectory,
            photoMarkup.imageFilename
        )

        if (!imageFile.exists()) {
            val captureWidth = photoMarkup.getRawSize().x
            val captureHeight = photoMarkup.getRawSize().y

            // rawSize is truncated to Int. createBitmap throws when either side is zero.
            val bitmap = Bitmap.createBitmap(captureWidth.toInt(), captureHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.GRAY
            paint.style = Paint.Style.FILL
            canvas.drawPaint(paint)

            // The font size is 10% of the shorter side, so a 1000x800 capture gives 80px.
            val fontSize: Float = (min(canvas.height, canvas.width) * 0.1).toFloat()

            // Create TextPaint instance.
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
            textPaint.style = Paint.Style.FILL_AND_STROKE
            textPaint.color = context.getColor(R.color.black)
            textPaint.isAntiAlias = false
            textPaint.isFilterBitmap = false
            textPaint.isDither = true

            textPaint.textAlign = Paint.Align.CENTER
            val typeFace = Typeface.createFromAsset(context.assets, "fonts/boschofficesans_regular_v2_45.ttf")
            textPaint.typeface = typeFace
            textPaint.textSize = fontSize

            val objectText = context.getString(R.string.upload_pending)
            // Create static text layout
            val staticLayout =
                StaticLayout.Builder.obtain(objectText, 0, objectText.length, textPaint, captureWidth.toInt())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(5f, 1f)
                    .setIncludePad(true)
                    .build()

            // The returned image is drawn into cache. The gray bitmap above is read only for its
            // canvas width and height.
            val cache = Bitmap.createBitmap(captureWidth.toInt(), captureHeight.toInt(), Bitmap.Config.ARGB_8888)
            val c = Canvas(cache)
            val paint1 = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
            paint1.style = Paint.Style.STROKE
            paint1.color = context.getColor(R.color.background_banner)

            c.drawPaint(paint1)

            // With center, the emoticon is raised by the text height, so it sits above the text
            // drawn from the center.
            var textHeight = if (center) staticLayout.height else 0

            val emoticon = if (center) {
                val illu = drawableToBitmap(R.drawable.ic_efficiency_emote_sad, context)
                val scale = illu.width.toFloat() / illu.height
                // The emoticon height is 2 * fontSize and its width keeps the drawable's aspect
                // ratio. With fontSize 80 and a 3:2 drawable this gives 240x160.
                val dim = fontSize.toInt() * 2 * scale
                Bitmap.createScaledBitmap(illu, dim.roundToInt(), fontSize.toInt() * 2, false)
            } else {
                drawableToBitmap(R.drawable.ic_efficiency_emote_sad_big, context)
            }

            val width = emoticon.width
            val height = emoticon.height

            c.drawBitmap(
                emoticon,
                ((canvas.width / 2.0f) - width / 2.0f).toInt().toFloat(),
                ((canvas.height / 2.0f) - textHeight - height / 2.0f).toInt().toFloat(),
                null
            )

            // The translate only affects the text layout. restore puts the canvas back to its
            // earlier state.
            c.save()
            c.translate(((canvas.width / 2.0f)).toInt().toFloat(), ((canvas.height / 2.0f)).toInt().toFloat())
            if (center) {
                staticLayout.draw(c)
            }
            c.restore()

            return cache
        } else {
            val bounds: BitmapFactory.Options = BitmapFactory.Options()
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
            val rawWidth = bounds.outWidth
            val rawHeight = bounds.outHeight

            val displayMetrics = Resources.getSystem().displayMetrics

            // We need the display size.
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels

            var bitmap: Bitmap?

            if (displayHeight > 0 && displayWidth > 0) {

                // Decode bitmap with inSampleSize set
                bitmap = bounds.run {
                    // Calculate inSampleSize
                    inSampleSize = 1

                    val imageSize = bounds.outHeight * bounds.outWidth
                    val bitmapSize = BitmapUtils.MAX_SUPPORTED_BITMAP_PIXEL_SIZE

                    // inSampleSize grows by one until the sampled pixel count is at most
                    // 24,000,000. For example, 8000x6000 is 48M pixels, and a sample size of 2
                    // gives 4000x3000, which is 12M.
                    if (imageSize >= bitmapSize) {
                        do {
                            inSampleSize++
                        } while (bounds.outWidth / inSampleSize * (bounds.outHeight / inSampleSize) > bitmapSize)
                    }

                    inJustDecodeBounds = false
                    // The bitmap must be mutable because a Canvas draws on it below.
                    inMutable = true

                    BitmapFactory.decodeFile(imageFile.path, this)
                }

                bitmap?.let {
                    // A value of 100 skips the JPEG round trip. Decoding back with bounds keeps
                    // inMutable, so the result can still be drawn on; its sample size is reset so
                    // the already subsampled bitmap is not subsampled a second time.
                    if (compression != 100) {
                        bounds.inSampleSize = 1
                        val stream: ByteArrayOutputStream = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.JPEG, compression, stream)
                        val byteArray: ByteArray = stream.toByteArray()
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, bounds)
                    }

                    val bitmapWidth = bitmap?.width!!
                    val bitmapHeight = bitmap?.height!!

                    // Set up the matrix to transform from raw image coordinates to screen coordinates
                    val imageToScreenMatrix = Matrix()
                    // CENTER fits the bitmap inside the display with one uniform scale. Entries 0
                    // and 4 of the matrix values are the X and Y scale.
                    imageToScreenMatrix.setRectToRect(
                        RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()),
                        RectF(0f, 0f, displayWidth.toFloat(), displayHeight.toFloat()),
                        Matrix.ScaleToFit.CENTER
                    )

                    val imageToScreen = FloatArray(9)
                    imageToScreenMatrix.getValues(imageToScreen)

                    // Scale from the raw image size to the decoded bitmap size
                    val bitmapToRawXScale = bitmapWidth.toFloat() / rawWidth
                    val bitmapToRawYScale = bitmapHeight.toFloat() / rawHeight

                    val imageToCanvasXScale = imageToScreen[0] * bitmapToRawXScale
                    val imageToCanvasYScale = imageToScreen[4] * bitmapToRawYScale

                    // The stored ratio is the fit scale multiplied by the sampling scale.
                    photoMarkup.scaledRatio = Pair.create(
                        imageToCanvasXScale,
                        imageToCanvasYScale
                    )

                    photoMarkup.isThumbnailMode = true

                    if(returnWholeMarkup)
                        photoMarkup.addShapeObjects(photoMarkup)
                    else
                        photoMarkup.addShapeObjectsByType(photoMarkup, shapeType!!)

                    val c = android.graphics.Canvas(bitmap)
                    // Scaling by decoded/raw maps shapes given in raw image coordinates onto the
                    // smaller decoded bitmap.
                    c.scale(bitmapToRawXScale, bitmapToRawYScale)

                    val solneZaBaseView = SolneZaBaseView(context)
                    solneZaBaseView.rotation = 0f

                    solneZaBaseView.displayMode = displayMode
                    solneZaBaseView.setPictureModel(photoMarkup)
                    solneZaBaseView.draw(c)
                    return bitmap
                }
            }
        }

        return null
    }

    /**
     * Uses thumbnail mode, no re-encoding and all shapes.
     */
    @JvmStatic
    fun renderThumbnailDefault(
        photoMarkup: MMSolneZa,
        context: Context,
        center: Boolean
    ): Bitmap? {
        return renderThumbnail(photoMarkup, context, DisplayMode.THUMBNAIL, center, 100, true, null)
    }

    /**
     * Bitmap drawables are decoded again from the resource. Vector drawables are rasterized at
     * their intrinsic size. Any other type, including a null drawable, throws
     * IllegalArgumentException.
     */
    fun drawableToBitmap(drawableRes: Int, context: Context): Bitmap {
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)

        if (drawable is BitmapDrawable) {
            return BitmapFactory.decodeResource(context.resources, drawableRes)
        } else if (drawable is VectorDrawable) {
            val vectorDrawable = drawable
            val bitmap = Bitmap.createBitmap(
                vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            return bitmap
        } else {
            throw IllegalArgumentException("unsupported drawable type")
        }
    }
}
