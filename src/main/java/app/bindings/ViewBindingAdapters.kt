/*
 * Data binding adapters for plain views: enabled state, text from a string resource, HTML text
 * whose link taps go to a listener, and visibility from a boolean.
 */
package app.bindings

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util.linkifyUrls
import com.bosch.app.lib.widget.BoschLabel
import subscription.confirmation.ConfirmationListener

@Suppress("unused")
internal object ViewBindingAdapters {
    @BindingAdapter("android:enabled")
    @JvmStatic
    fun setButtonEnabled(view: Button, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /**
     * Custom attribute that sets the text from a string resId
     */
    @BindingAdapter("textFromRes")
    @JvmStatic
    fun setTextFromRes(textView: TextView, textRes: Int) {
        if (textRes != 0) {
            textView.text = textView.resources.getString(textRes)
        }
    }

    /**
     * Sets content of the label parsed html string
     */
    @BindingAdapter("interaction","resId", "documentType")
    @JvmStatic
    fun setHtmlLabel(textView: BoschLabel, interaction : ConfirmationListener, resId: Int, docType:String?) {
        // A zero resId leaves the label untouched; otherwise the resource string is parsed as
        // legacy-mode HTML.
        if (resId != 0) {
            textView.text = Html.fromHtml(textView.resources.getString(resId), Html.FROM_HTML_MODE_LEGACY)

            // A link tap calls onItemSelected with the document type, and does nothing when
            // docType is null.
            textView.linkifyUrls {
                docType?.let { interaction.onItemSelected(docType) }
            }
        }
    }

    @BindingAdapter("android:visibility")
    @JvmStatic
    fun setViewVisibility(view: View, show : Boolean) {
        // False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }


}
