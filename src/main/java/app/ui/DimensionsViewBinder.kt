/*
 * Turns an inflated root view into this screen's generated binding and is used as a plain (View)
 * -> binding function. The object holds no fields, so one instance serves every call.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.LayoutDefaultObjectDimensionsBinding
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar

/**
 * Checks the required children in a fixed order. The first one that is absent is named in the
 * exception. The binding is then made from the root.
 */
object DimensionsViewBinder : (View) -> LayoutDefaultObjectDimensionsBinding {
    /**
     * Each step sets missingId just before its lookup, so at the throw it names the first absent
     * child. For example, with layout_door absent the message names layout_door, and the later
     * children are never checked.
     */
    override fun invoke(view: View): LayoutDefaultObjectDimensionsBinding {
        // id of the view checked last, reported when it is missing
        var missingId = R.id.image_right_selection
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_right_selection) != null) {
            missingId = R.id.image_two_selected
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_two_selected) != null) {
                missingId = R.id.layout_door
                val layoutDoor = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_door)
                if (layoutDoor != null) {
                    missingId = R.id.layout_window
                    val layoutWindow = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_window)
                    if (layoutWindow != null) {
                        // The cast runs only after both layouts are found. A root that is not a
                        // RelativeLayout throws ClassCastException instead of the missing-view
                        // error.
                        val root = view as RelativeLayout
                        missingId = R.id.meon_navigation_bar
                        if (ViewBindings.findChildViewById<MeonNavigationBar>(view, R.id.meon_navigation_bar) != null) {
                            missingId = R.id.tv_door
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_door) != null) {
                                missingId = R.id.tv_window
                                if (ViewBindings.findChildViewById<BoschLabel>(view, R.id.tv_window) != null) {
                                    return LayoutDefaultObjectDimensionsBinding.bind(root)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; getResourceName turns the id into its resource name for
        // the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

}
