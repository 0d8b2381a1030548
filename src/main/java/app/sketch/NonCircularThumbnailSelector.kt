package app.sketch

import android.view.View
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement

/**
 * NonCircularThumbnailSelector is a simple utility object that implements
 * a Kotlin function type `(View) -> Boolean`.
 *
 * Purpose:
 * This selector checks whether a given View is NOT a CircularThumbnailElement.
 *
 * Behavior:
 *  - When applied to a View:
 *      - Returns `true` if the object is not a CircularThumbnailElement.
 *      - Returns `false` if it is a CircularThumbnailElement.
 */
object NonCircularThumbnailSelector : (View) -> Boolean {

    /**
     * Determines if the given View is NOT an instance of CircularThumbnailElement.
     *
     * @param element The View to be tested.
     * @return `true` if the object is NOT a CircularThumbnailElement;
     *         `false` if it IS a CircularThumbnailElement.
     */
    override fun invoke(element: View): Boolean {
        // `!is` matches the whole type hierarchy, so any subclass of CircularThumbnailElement is
        // rejected too. Every other View, including containers that hold one, returns true.
        return element !is CircularThumbnailElement
    }
}
