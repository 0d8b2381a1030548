package dialogcontent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Content of a plan dialog: title, subtitle, body rows, button text (0 = no button) and the
 * header background.
 */
data class PlanDialogData(
    val title: String,
    @StringRes val subtitle: Int,
    val items: List<DialogItem>,
    @StringRes val buttonText: Int,
    @DrawableRes val background: Int
)
