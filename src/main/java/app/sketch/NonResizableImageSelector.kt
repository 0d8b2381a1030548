package app.sketch

import android.view.View
import com.bosch.ptmt.cysano.ui.view.ResizableImageView

/**
 * NonResizableImageSelector is a simple Kotlin object implementing
 * a predicate function `(View) -> Boolean` for filtering Views.
 *
 * Purpose:
 * This selector excludes Views that are instances of `ResizableImageView`.
 *
 * Behavior:
 *  - When applied to a View:
 *      - Returns `true` if the View is NOT an instance of `ResizableImageView`.
 *      - Returns `false` if it IS a `ResizableImageView`.
 */
object NonResizableImageSelector : (View) -> Boolean {

    /**
     * Tests whether the given View is NOT a `ResizableImageView`.
     *
     * @param element The View being tested.
     * @return `true` if the element is NOT an instance of `ResizableImageView`,
     *         `false` if it IS.
     */
    override fun invoke(element: View): Boolean {
        // Subclasses of ResizableImageView also return false because `!is` checks the runtime
        // type. Only the element itself is tested, never its children.
        return element !is ResizableImageView
    }
}
