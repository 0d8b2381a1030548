package gallenex

import app.cloud.access.FeatureState
import app.ui.cloudfeature.CloudFeatureController
import app.canvas.MultiActionClickListener
import com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget

class WidgetUpdateFunction(private val receiver: CloudFeatureWidget) :
    (FeatureState) -> Unit {

    override fun invoke(state: FeatureState) {
        val widget: CloudFeatureWidget = receiver

        // Search index of status, and set it
        widget.binding.valueText.setText(state.javaClass.simpleName)
        // Gives -1 when the state name is not in statusNames; that index goes to the dropdown as
        // is.
        val index: Int = widget.statusNames.indexOf(state.state.name)
        widget.binding.dropdown.setSelection(index)

        // Only allow confirm if a user override is set
        val allowConfirm: Boolean = state.userOverride != null
        // A disabled button gets no clicks, so the listener below fires only once an override
        // exists.
        widget.binding.confirmButton.setEnabled(allowConfirm)
        widget.binding.confirmButton
            .setOnClickListener(MultiActionClickListener(5, widget, state))


        // Register a dropdown item listener
        widget.binding
            .dropdown
            .setOnItemSelectedListener(CloudFeatureController(widget, state))
    }
}
