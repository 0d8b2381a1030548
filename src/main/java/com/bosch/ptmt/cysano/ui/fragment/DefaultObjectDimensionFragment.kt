/*
 * Lists object types whose default dimensions can be edited, and each row opens
 * EditObjectDimensionsActivity with an extra naming the type to edit. The door and window rows are
 * always wired. The wall-object row, with its heading and separator, is shown and wired only when
 * the pro feature is enabled. That flag is read once, when the view is created.
 */
package com.bosch.ptmt.cysano.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.LayoutDefaultObjectDimensionsBinding
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DefaultObjectDimensionFragment :
    Hilt_DefaultObjectDimensionFragment(R.layout.layout_default_object_dimensions) {
    @Inject
    lateinit var featureManager: FeatureManager
    /**
     * Bound to the layout passed to the superclass constructor; valid only while the fragment has
     * a view.
     */
    private val binding: LayoutDefaultObjectDimensionsBinding by viewBinding(LayoutDefaultObjectDimensionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(layoutDoor) {
                setOnClickListener { goTo(key = "intent_edit_dimensions_key", value = "intent_extra_door") }
            }
            with(layoutWindow) {
                setOnClickListener {
                    goTo(key = "intent_edit_dimensions_key", value = "intent_extra_window")
                }
            }

            // Checked once per view creation, so a change to the flag shows only after the view is
            // rebuilt.
            if (featureManager.proFeature.isEnabled) {
                with(this) {
                    txtObjects.visibility = View.VISIBLE
                    layoutWallObject.visibility = View.VISIBLE
                    viewSeparatorWallObject.visibility = View.VISIBLE
                    with(layoutWallObject) {
                        setOnClickListener {
                            goTo(
                                key = "intent_edit_dimensions_key",
                                value = "intent_extra_wall_object"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same key, intent_edit_dimensions_key, so only the value tells the
     * activity which object type to edit.
     */
    private fun goTo(key: String?, value: String?) {
        val intentNavigate = Intent(requireActivity(), EditObjectDimensionsActivity::class.java)
        intentNavigate.putExtra(key, value)
        startActivity(intentNavigate)
    }
}
