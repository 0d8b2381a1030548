package app.extensions

import android.view.View
import android.view.ViewGroup
import app.util.ScreenUtils

/**
 * Gives the view an end margin of dp density-independent pixels, the gap to the next item of a
 * row, and lays it out again.
 */
fun setMarginDp(dp: Int, view: View) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(0, 0, ScreenUtils.dpToPx(dp), 0)
    view.layoutParams = layoutParams
    view.requestLayout()
}
