/*
 * Turns pager scroll events into dot updates: onPageScrolled derives the pair of dots being
 * crossed and the fraction between them for onProgress, then calls onDotChanged for dots passed
 * since the previous call, which it remembers in lowerPosition and upperPosition.
 */
package app.dotsindicator

import androidx.recyclerview.widget.RecyclerView

abstract class ScrollDotsHandler {

    //region Variables

    private var lowerPosition = RecyclerView.NO_POSITION
    private var upperPosition = RecyclerView.NO_POSITION

    //endregion

    //region Abstract

    protected abstract val count: Int

    protected abstract fun onDotChanged(pos: Int)

    protected abstract fun onProgress(
        normalizedProgress: Float,
        lowerPosition: Int,
        upperPosition: Int
    )

    //endregion

    //region Public Methods

    fun onPageScrolled(positionOffset: Float, pos: Int) {
        var progress = pos + positionOffset
        val pageSize = (count - 1).toFloat()
        // Keep the last position from yielding an upper index past the end
        if (progress == pageSize) {
            // With count 5, pos 4 and offset 0, progress 4 becomes 3.9999, giving lower 3 and
            // upper 4.
            progress -= 0.0001f
        }
        val lower = progress.toInt()
        val upper = lower + 1
        // With count 1, pageSize is 0 and upper is 1, so nothing is reported.
        if (upper > pageSize || lower == RecyclerView.NO_POSITION) return
        onProgress(progress % 1, lower, upper)

        if (lowerPosition != RecyclerView.NO_POSITION) {
            if (lower > lowerPosition) {
                (lowerPosition until lower).forEach {
                    onDotChanged(it)
                }
            }
            if (upper < upperPosition) {
                onDotChanged(upperPosition)
                (upper + 1..upperPosition).forEach {
                    onDotChanged(it)
                }
            }
        }
        lowerPosition = lower
        upperPosition = upper
    }

    //endregion

}
