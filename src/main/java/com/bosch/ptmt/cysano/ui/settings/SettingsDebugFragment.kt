/*
 * Builds a debug screen whose rows and switches act right away on the LocalSettings singleton, the
 * activity-scoped SettingsViewModel and the injected promotion repository. Each switch is seeded
 * from LocalSettings before its listener is attached, so the initial isChecked assignment never
 * writes a value back. Apart from the binding and view-model references, the fragment keeps no
 * state of its own.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentSettingsDebugBinding
import com.bosch.ptmt.cysano.model.LocalSettings
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridanix.PromotionView
import app.settingsui.HiltSettingsDebugFragment
import app.ui.actions.ClickDispatcher
import com.bosch.ptmt.cysano.ui.activity.TealiumTraceActivity
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as binding

/**
 * Hilt field injection fills promotionKitRepository when the fragment attaches, before onViewCreated runs.
 */
class SettingsDebugFragment : HiltSettingsDebugFragment(0) {

    @Inject
    lateinit var promotionKitRepository: PromotionView

    private val binding: FragmentSettingsDebugBinding by binding(FragmentSettingsDebugBinding::bind)
    /**
     * Scoped to the host activity, so this fragment shares one SettingsViewModel instance with any
     * other fragment in that activity.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showStringResource(R.string.debug)
        // Despite the row's name, a click only clears the stored session id, then confirms with a
        // short snackbar anchored to the fragment's root view.
        binding.layoutCloudConfig.setOnClickListener {
            LocalSettings.getInstance().clearSessionId()
            Snackbar.make(requireView(), getString(R.string.session_id_cleared), Snackbar.LENGTH_SHORT)
                .show()
        }

        // The feature and subscription simulator (CloudFeaturesConfigActivity).
        view.findViewById<View>(R.id.layout_cloud_features_config).setOnClickListener(ClickDispatcher(this, 15))
        // Opens TealiumTraceActivity as a separate screen, started from this fragment's context.
        binding.layoutTealiumTrace.setOnClickListener {
            startActivity(Intent(requireContext(), TealiumTraceActivity::class.java))
        }
        binding.switchWallObjectPlacement.isChecked = LocalSettings.getInstance().isShowDebugWallObjectPlacement
        binding.switchWallObjectPlacement.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setShowDebugWallObjectPlacement(isChecked)
        }
        binding.switchForcePromotionBanner.isChecked = LocalSettings.getInstance().isForcePromotionBanner
        binding.switchForcePromotionBanner.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setForcePromotionBanner(isChecked)
        }
        // The toast appears before clearPromotionKits is called, so it announces the clearing
        // rather than confirming that it finished.
        binding.layoutForcePromotionUpdate.setOnClickListener {
            Toast.makeText(requireContext(), getString(R.string.clearing_promotion_kits), Toast.LENGTH_SHORT).show()
            viewModel.clearPromotionKits(requireContext())
        }
        binding.layoutResetPromotionConfig.setOnClickListener {
            // The coroutine is tied to the fragment's lifecycle, and the toast is shown only after
            // clearPromotionState(true) returns, so it confirms a completed reset.
            lifecycleScope.launch {
                promotionKitRepository.clearPromotionState(true)
                Toast.makeText(requireContext(), getString(R.string.promotion_config_reset), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
