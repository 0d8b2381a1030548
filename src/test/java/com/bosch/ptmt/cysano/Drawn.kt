package com.bosch.ptmt.cysano

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils

/**
 * How the screen draws what it shows: the colour of a link's or a text's words against what lies behind them, whether a
 * view or a picture is covered, and which switch stands by a title.
 */
object Drawn {

    /**
     * The contrast ratio (1 to 21) of the link [words] (within a text on screen, any case) against the colour behind
     * that text: the link's colour is the one its span gives the text's paint.
     */
    fun linkContrast(words: String): Double {
        Taps.idle()
        val view = Taps.views().filterIsInstance<TextView>().firstOrNull { it.text is Spanned && it.text.contains(words, ignoreCase = true) }
            ?: throw AssertionError("No text on screen holds '$words'. On screen: ${Taps.texts()}")
        val text = view.text as Spanned
        val start = text.indexOf(words, ignoreCase = true)
        val span = text.getSpans(start, start + words.length, ClickableSpan::class.java).firstOrNull()
            ?: throw AssertionError("'$words' is no link in '$text'")
        val paint = TextPaint(view.paint).also { span.updateDrawState(it) }
        return ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(paint.color, 255), behind(view))
    }

    /** The opaque colour drawn behind [view]: the nearest background (a view's colour, a card's colour) of it or its parents. */
    private fun behind(view: View): Int = generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { v ->
        ((v as? CardView)?.cardBackgroundColor?.defaultColor ?: (v.background as? ColorDrawable)?.color)?.takeIf { Color.alpha(it) == 255 }
    } ?: throw AssertionError("Nothing opaque is drawn behind $view")

    /**
     * The switch that stands on the line of the title [title] in the title's window: the one whose height spans the
     * title's middle, as a user reads a row. A title below the fold is scrolled into view first.
     */
    fun switchBeside(title: String): SwitchCompat {
        Taps.idle()
        val label = Taps.views().filterIsInstance<TextView>().firstOrNull { it !is SwitchCompat && it.text.toString() == title }
            ?: throw AssertionError("No title shows '$title'. On screen: ${Taps.texts()}")
        label.requestRectangleOnScreen(Rect(0, 0, label.width, label.height), true)
        Taps.idle()
        if (area(label).height() <= 0) throw AssertionError("The title '$title' has no area on screen: $label")
        val middle = area(label).centerY()
        return Taps.views().filterIsInstance<SwitchCompat>().singleOrNull {
            it.rootView === label.rootView && area(it).let { r -> r.height() > 0 && middle >= r.top && middle < r.bottom }
        } ?: throw AssertionError("No switch stands by '$title'")
    }

    /**
     * The contrast ratio of the text that shows exactly [words] against what its window draws behind it (native
     * graphics): the colour most of the text's area shows, as the words cover less of it than their background.
     */
    fun textContrast(words: String): Double {
        Taps.idle()
        val view = Taps.views().filterIsInstance<TextView>().firstOrNull { it.text.toString() == words }
            ?: throw AssertionError("No text on screen shows '$words'. On screen: ${Taps.texts()}")
        val shot = frame(view.rootView)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val behind = (maxOf(at[0], 0) until minOf(at[0] + view.width, shot.width)).flatMap { x ->
            (maxOf(at[1], 0) until minOf(at[1] + view.height, shot.height)).map { y -> shot.getPixel(x, y) }
        }.groupingBy { it }.eachCount().maxBy { it.value }.key
        return ColorUtils.calculateContrast(view.currentTextColor or 0xFF000000.toInt(), behind or 0xFF000000.toInt())
    }

    /**
     * The contrast ratio of the Compose text that shows exactly [words] against what is drawn behind it (native
     * graphics): the colour its area shows most, its background's, and the words' own colour, read from their layout
     * (small words' edges are blended with what lies behind them), else the colour the area shows next most. A text
     * still sliding in (a sheet's) is waited for.
     */
    fun nodeContrast(words: String): Double {
        val find = { Taps.nodesWithHost().firstOrNull { (_, n) -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == words } == true && n.boundsInWindow.height >= 1f } }
        Taps.idle()
        repeat(14) { if (find() == null) Taps.idle() }
        val (host, node) = find() ?: throw AssertionError("No text on screen shows '$words'. On screen: ${Taps.texts()}")
        val (shot, box) = frame(host.rootView) to node.boundsInWindow
        val colours = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> shot.getPixel(x, y) } }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key or 0xFF000000.toInt() }
        val layouts = mutableListOf<TextLayoutResult>().also { node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(it) }
        val own = layouts.firstOrNull()?.layoutInput?.style?.color?.takeIf { it.isSpecified }?.toArgb() ?: colours[1]
        return ColorUtils.calculateContrast(own, colours[0])
    }

    /** Whether [view] shows in its window's drawing (native graphics): drawn without it, the window looks different. */
    fun shows(view: View): Boolean {
        Taps.idle()
        val with = frame(view.rootView)
        val visibility = view.visibility
        view.visibility = View.INVISIBLE
        val without = frame(view.rootView)
        view.visibility = visibility
        return !with.sameAs(without)
    }

    /** The words of the list row (country, trade, language) whose check mark shows a picture. */
    fun markedRow(): String = Taps.views().single { it.id == R.id.iv_checked_language && it.width > 0 }
        .let { (it.parent as View).findViewById<TextView>(R.id.tv_language).text.toString() }

    /** The images whose pictures (where each image view draws its picture) lie over the words of the text that shows [words]. */
    fun picturesOver(words: String): List<ImageView> {
        Taps.idle()
        val label = Taps.views().filterIsInstance<TextView>().firstOrNull { it.text.contains(words) }
            ?: throw AssertionError("No text on screen shows '$words'. On screen: ${Taps.texts()}")
        val layout = label.layout
        val text = RectF((0 until layout.lineCount).minOf { layout.getLineLeft(it) }, 0f,
            (0 until layout.lineCount).maxOf { layout.getLineRight(it) }, layout.height.toFloat())
        text.offset(windowX(label) + label.totalPaddingLeft, windowY(label) + label.totalPaddingTop)
        return Taps.views().filterIsInstance<ImageView>().filter { image ->
            image.rootView === label.rootView && image.drawable != null && RectF(image.drawable.bounds).let { picture ->
                image.imageMatrix.mapRect(picture)
                picture.offset(windowX(image) + image.paddingLeft, windowY(image) + image.paddingTop)
                RectF.intersects(picture, text)
            }
        }
    }

    private fun windowX(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0].toFloat()

    private fun windowY(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1].toFloat()

    /** What [view] draws in a frame, as a device draws it (a window's root: what the window shows). */
    fun frame(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun area(view: View): Rect = Rect().takeIf { view.getGlobalVisibleRect(it) } ?: Rect()
}
