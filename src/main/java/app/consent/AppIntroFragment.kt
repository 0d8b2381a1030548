/*
 * Checks, once the view is created, that the intro layout holds its five required views:
 * navigation bar, image, start button, description text and header text. The lookups run in a
 * fixed order, and missingId moves to each view's id just before that view is tested, so a failed
 * lookup leaves it pointing at the first absent view. Only when all five are found does it set a
 * click listener on the start button and return; any gap ends in an exception that names the view.
 */
package app.consent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar

class AppIntroFragment : LayoutFragment(R.layout.layout_app_intro, true) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view of the layout is required; report the first missing one by its resource name
        var missingId = R.id.appIntroToolbar
        // Each nested test runs only if the one before it succeeded, so a later view is never
        // looked up after an earlier one is missing.
        if (ViewBindings.findChildViewById<MeonNavigationBar>(view, R.id.appIntroToolbar) != null) {
            missingId = R.id.boschImageView
            if (ViewBindings.findChildViewById<BoschImageView>(view, R.id.boschImageView) != null) {
                missingId = R.id.btn_start
                val startButton = ViewBindings.findChildViewById<BoschButton>(view, R.id.btn_start)
                if (startButton != null) {
                    missingId = R.id.txt_description
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_description) != null) {
                        missingId = R.id.txt_header
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_header) != null) {
                            val rootView = view as ConstraintLayout

                            startButton.setOnClickListener {
                            }
                            // This return is the only path that skips the throw below; falling out
                            // of any nested if reaches it.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the id, which makes the
        // message readable rather than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        // The failure is raised as a NullPointerException, so a layout missing any of these views
        // fails at view creation, not later on first use.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
