package dialogcontent

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

/**
 * One row of the body of a plan dialog.
 */
sealed class DialogItem {
    /** A paragraph of text. */
    data class Text(val text: String) : DialogItem()

    /** Vertical space of the given dimension. */
    data class Spacing(@DimenRes val height: Int) : DialogItem()

    /** A line of text led by an icon, e.g. a check mark. */
    data class CheckedText(val text: String, @DrawableRes val icon: Int) : DialogItem()
}
