/*
 * Inflates a layout holding a reset button, a section title and a status dropdown into this
 * ConstraintLayout, then wraps those three views in a DropdownBinding. It fills the dropdown with
 * one entry per Availability value and labels it "Status". The two action properties are nullable
 * callbacks that callers assign from outside.
 */
package com.bosch.ptmt.cysano.ui.widgets.cloudfeature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschDropdown
import com.bosch.ptmt.measrOn.R
import app.databinding.DropdownBinding
import app.cloud.access.FeatureState
import app.cloud.access.Availability
import kotlin.jvm.JvmOverloads

/**
 * Custom view for a cloud feature with a status dropdown
 */
class CloudFeatureWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned once in init, before the dropdown is filled, because the dropdown is reached
     * through this binding.
     */
    val binding: DropdownBinding
    private val statuses: ArrayList<String>
    /** The dropdown's entries: the Availability names in declaration order. */
    val statusNames: List<String> get() = statuses
    var resetAction: ((feature: FeatureState) -> Unit)? = null
    var itemSelectionAction: ((feature: FeatureState, availability: Availability) -> Unit)? = null

    init {
        // Must run first: the next lines read binding.dropdown, which exists only after the layout
        // is inflated.
        binding = bindViews()

        statuses = ArrayList(Availability.values().map { it.name })

        binding.dropdown.setItems(statuses)
        binding.dropdown.setLabel("Status")
    }

    /**
     * Checks each required child in a fixed order, and missingId always holds the id being looked
     * for. For example, if the title is absent, the exception names section_title.
     */
    private fun bindViews(): DropdownBinding {
        LayoutInflater.from(context).inflate(R.layout.cloud_feature_widget, this)
        var missingId = R.id.reset_to_default_button
        val resetButton = ViewBindings.findChildViewById<Button>(this, R.id.reset_to_default_button)
        if (resetButton != null) {
            missingId = R.id.section_title
            val sectionTitle = ViewBindings.findChildViewById<TextView>(this, R.id.section_title)
            if (sectionTitle != null) {
                missingId = R.id.status_dropdown
                val dropdown = ViewBindings.findChildViewById<BoschDropdown>(this, R.id.status_dropdown)
                if (dropdown != null) {
                    return DropdownBinding(this, resetButton, sectionTitle, dropdown)
                }
            }
        }
        // Reached only when a lookup returned null, so a layout missing any of the three ids fails
        // construction.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

}
