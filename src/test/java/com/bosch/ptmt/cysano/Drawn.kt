package com.bosch.ptmt.cysano

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils

/** How the screen draws what it shows: the colour of a link's words against what lies behind them, and which switch stands by a title. */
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

    private fun area(view: View): Rect = Rect().takeIf { view.getGlobalVisibleRect(it) } ?: Rect()
}
