/*
 * An EpoxyRecyclerView that measures normally and then calls suppressLayout(true) on every
 * onMeasure, so later layout and scroll calls are held back until suppressLayout(false) is called.
 */
package com.bosch.ptmt.cysano.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.EpoxyRecyclerView

@StabilityInferred(parameters = 0)
class SuppressedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): EpoxyRecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        super.suppressLayout(true)
    }
}
