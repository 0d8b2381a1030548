/*
 * Lets the user choose a DXF export option for one or more sketches, and drives the export through
 * the view model's state flow. onInitData reads the title and sketch references from the launching
 * intent, loads the sketches, and enables the floor option only when a sketch qualifies.
 * initListeners collects the state while the activity is started. An idle state starts
 * CadExportCoroutine, a failure shows a toast and resets the state, and a ready file is shared
 * through a content URI. The export launcher resets the state to null when the share screen
 * returns, so a later idle state can start a new export.
 */
package com.bosch.ptmt.cysano.ui.activity.sketch

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.RadioGroupBinding
import app.navigation.ShareExportNavigation
import app.sketch.export.CadExportCoroutine
import app.sketch.export.SharingOption
import app.tracking.TrackingHelper
import app.util.DebugLogWriter
import com.bosch.app.lib.widget.DispatchClickListener
import com.github.michaelbull.result.get
import com.bosch.ptmt.measrOn.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Activity that manages the Option where user need to tap for exporting CAD
 */

@AndroidEntryPoint
class CADOptionsActivity : Hilt_CADOptionsActivity<RadioGroupBinding, CADOptionsViewModel, SharingOption>() {

    override fun getLayoutId(): Int = R.layout.activity_cadoptions

    /**
     * Assigned from the base class viewModel in onInitData; the collector and the launcher
     * callback read it, so reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cadOptionsViewModel: CADOptionsViewModel


    override fun provideVMClass(): KClass<CADOptionsViewModel> {
        return CADOptionsViewModel::class // Return the ViewModel class
    }

    override fun initViews() {
        binding.backButton.setOnClickListener(DispatchClickListener(this, 4))
        binding.navigationBar.setOnStartButtonClickListener { finish() }
    }


    override fun initListeners() {

        lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops below STARTED and restarts on return, and StateFlow replays its
            // current value, so a ShareIdle still held at restart starts the export again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cadOptionsViewModel.state.collect { state ->
                    when (state) {

                        is SharingOption.ShareIdle -> { // start the sharing
                            processStartButtonTapped()
                        }

                        is SharingOption.ShareFailed -> { // sharing failed
                            Toast.makeText(this@CADOptionsActivity, String.format(
                                getString(R.string.export_unableToGenerateFileX), getString(R.string.dxf)), Toast.LENGTH_SHORT).show()
                            // Resetting to null makes the collector fall into the empty else
                            // branch until a new option is set.
                            cadOptionsViewModel.setState(null)
                        }

                        is SharingOption.OpenFileShareOption -> { // open the file in system

                            // The authority is the package name plus ".provider" and must match a
                            // FileProvider declared in the manifest, or getUriForFile throws
                            // IllegalArgumentException.
                            val uri = FileProvider.getUriForFile(this@CADOptionsActivity,
                                applicationContext.packageName + ".provider", state.file)

                            val navigation = ShareExportNavigation(
                                cadOptionsViewModel.title,
                                uri,
                                cadOptionsViewModel.fileName,
                                exportLauncher
                            )
                            navigation.execute(this@CADOptionsActivity)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onInitData() {

        cadOptionsViewModel = viewModel

        cadOptionsViewModel.title = this.intent.getStringExtra("TITLE") ?: ""
        // A missing extra gives an empty list; references the sketch repository cannot load (with
        // their walls) are dropped.
        cadOptionsViewModel.sketches = (this.intent.getStringArrayListExtra("SKETCH_REFERENCES") ?: listOf())
            .mapNotNull { cadOptionsViewModel.sketchRepository.getLocalSketch(it).get() }
            .toCollection(ArrayList())

        // Enabled only if at least one sketch has every non-diagonal wall with a positive measured
        // height. A sketch with no walls qualifies, since all on an empty list is true, and an
        // empty sketch list leaves the option disabled.
        binding.radioButton.isEnabled =
            cadOptionsViewModel.sketches.any { sketch -> sketch.allWallsWithoutDiagonals.all { it.measuredHeight > 0 } }

        // Function to track
        TrackingHelper.trackData("Document - Export Settings - dxf", null)
    }

    /**
     * Registered during property initialization, before the activity starts, as the result API
     * requires. Every result resets the state, but only RESULT_OK is logged, for example as
     * "Workspace" with two sketches.
     */
    private val exportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->

            if (result.resultCode == RESULT_OK) {
                DebugLogWriter.writeDebugLog(
                    if (cadOptionsViewModel.sketches.size > 1) "Workspace" else "Sketch",
                    "DXF")
            }

            cadOptionsViewModel.setState(null)
        }


    private fun processStartButtonTapped() {
        // False when nothing is checked, because checkedRadioButtonId is then -1.
        val exportOptionFloor = binding.radioGroup.checkedRadioButtonId == binding.radioButton.id

        // Runs in the view model's scope rather than the activity's lifecycle scope, so the export
        // continues until the view model is cleared.
        cadOptionsViewModel.viewModelScope.launch(
            block = { CadExportCoroutine(this@CADOptionsActivity, cadOptionsViewModel, exportOptionFloor).run() }
        )
    }
}
