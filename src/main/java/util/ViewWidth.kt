package util

import android.content.Context
import android.view.View
import app.util.ViewUtils

/**
 * Limits the view's width to the given fraction of the screen width, e.g. 0.6 keeps 60%.
 */
fun View.setWidthFraction(context: Context, fraction: Double) = ViewUtils.setWidthFraction(this, context, fraction)
