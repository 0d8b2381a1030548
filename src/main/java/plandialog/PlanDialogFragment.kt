package plandialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dialogcontent.DialogItem
import dialogcontent.PlanDialogData

/**
 * Dialog that tells about a plan change (trial expiry, switch to the free plan): a header image,
 * title, subtitle, body rows and one confirm button. The listener decides whether confirming
 * closes it.
 */
class PlanDialogFragment : DialogFragment() {

    interface Listener {
        /** Called when the dialog was closed without confirming. */
        fun onDismiss() {}

        /** Called on the confirm button; true closes the dialog. */
        fun onConfirm(): Boolean = true
    }

    var data: PlanDialogData? = null
    var listener: Listener? = null
    var confirmed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = data
        // Recreated without its data (process death): nothing to show.
        if (content == null) {
            dismissAllowingStateLoss()
            return null
        }
        val context = requireContext()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelSize(com.bosch.ptmt.measrOn.R.dimen.pad_20dp)
        column.setPadding(padding, padding, padding, padding)
        val header = ImageView(context)
        header.setImageResource(content.background)
        column.addView(header)
        val title = TextView(context)
        title.text = content.title
        title.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(title)
        if (content.subtitle != 0) {
            val subtitle = TextView(context)
            subtitle.setText(content.subtitle)
            column.addView(subtitle)
        }
        for (item in content.items) {
            when (item) {
                is DialogItem.Text -> {
                    val text = TextView(context)
                    text.text = item.text
                    column.addView(text)
                }
                is DialogItem.Spacing -> {
                    val space = Space(context)
                    column.addView(space, LinearLayout.LayoutParams(0, resources.getDimensionPixelSize(item.height)))
                }
                is DialogItem.CheckedText -> {
                    val text = TextView(context)
                    text.text = item.text
                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                    column.addView(text)
                }
            }
        }
        if (content.buttonText != 0) {
            val button = Button(context)
            button.setText(content.buttonText)
            button.setOnClickListener {
                val current = listener
                // Without a listener confirming just closes the dialog.
                if (current == null || current.onConfirm()) {
                    confirmed = true
                    dismiss()
                }
            }
            column.addView(button)
        }
        val scroll = ScrollView(context)
        scroll.addView(column)
        return scroll
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            listener?.onDismiss()
        }
    }

    companion object {
        /** Fragment tag of the plan dialog with the given id. */
        @JvmStatic
        fun tag(id: Int): String = "plan_dialog_$id"

        @JvmStatic
        fun newInstance(data: PlanDialogData): PlanDialogFragment {
            val fragment = PlanDialogFragment()
            fragment.data = data
            return fragment
        }
    }
}
