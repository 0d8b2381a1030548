/*
 * Settings screen for choosing which room detail is shown, with a sample room preview. On view
 * creation it builds a demo room sketch through the view model and loads it back from the sketch
 * repository. It shows that sketch in a SketchDrawingElement, then deletes the demo canvas from
 * the internal project. The radio group reflects the stored detail code, and each change stores
 * the new code and runs the preview setup again.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentSettingsRoomDetailBinding
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.testdata.createProjectToSaveWorkspaces
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.github.michaelbull.result.get

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsRoomDetailFragment : Fragment(R.layout.fragment_settings_room_detail) {

    /**
     * Fragment-scoped view model, whose repositories are used directly to load the sketch and
     * delete the demo canvas.
     */
    private val viewModel: SettingsRoomDetailViewModel by viewModels()

    private val binding: FragmentSettingsRoomDetailBinding by viewBinding(FragmentSettingsRoomDetailBinding::bind)

    private var roomPreview: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRoomPreview()
        setupRoomDetailList()
    }

    private fun setupRoomPreview() {
        val context = requireActivity()
        val project = createProjectToSaveWorkspaces(context)
        // The same identifier goes to generateSampleRoom and later to deleteCanvasFromProject,
        // which ties the cleanup to this demo room.
        val coordinator = JsonUtils.createIdentifier()

        //create demo room sketch and display that

        val sketch = viewModel.generateSampleRoom(
            identifier = coordinator,
            project = project,
            title = getString(R.string.room_label)
        )


        // get() yields null on a failed lookup, so a failure or a missing sketch skips the preview
        // without an error.
        viewModel.sketchRepository.getLocalSketch(sketch.id).get()?.let { fillDetailSketch ->

            val sketchDrawingElement = SketchDrawingElement(this@SettingsRoomDetailFragment.context).apply {
                id = View.generateViewId()
                identifier = fillDetailSketch.id
                dataItem = fillDetailSketch
                this.sketch = fillDetailSketch
                visibility = View.VISIBLE

                // Each viewport change resizes the coordinate system and replaces the layout
                // params with the viewport's width and height.
                setOnViewportChangedListener { viewport ->
                    absoluteCoordinateSystem.size = CGSize.Make(viewport.width, viewport.height)
                    layoutParams =
                        ConstraintLayout.LayoutParams(viewport.width, viewport.height)
                }

            }
            roomPreview?.let { binding.exampleRoom.removeView(it) }
            binding.exampleRoom.addView(sketchDrawingElement)
            roomPreview = sketchDrawingElement
        }


        //delete this sample demo room once loaded

        viewModel.projectRepository.getInternalProject().get()?.let {
            // Runs whether or not the preview was added, and the element keeps the sketch object
            // it already loaded.
            viewModel.projectRepository.deleteCanvasFromProject(it.uuid, coordinator)
        }
    }

    private fun setupRoomDetailList() {
        // Codes 0 to 5 map to floor area, perimeter, wall net area, wall gross area, volume and
        // none, and any other value leaves every button unchecked.
        val roomDetailType = viewModel.localSettings.getRoomDetailType()
        when (roomDetailType) {
            0 -> {
                binding.floorArea.isChecked = true
            }

            1 -> {
                binding.perimeter.isChecked = true
            }

            2 -> {
                binding.wallNetArea.isChecked = true
            }

            3 -> {
                binding.wallGrossArea.isChecked = true
            }

            4 -> {
                binding.volume.isChecked = true
            }

            5 -> {
                binding.none.isChecked = true
            }
        }

        // Registered after the initial check, so restoring the saved choice neither stores it
        // again nor reruns the preview.
        binding.radioGroupRoomDetails.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.floor_area -> {
                    viewModel.setRoomDetailType(0)
                }

                R.id.perimeter -> {
                    viewModel.setRoomDetailType(1)
                }

                R.id.wall_net_area -> {
                    viewModel.setRoomDetailType(2)
                }

                R.id.wall_gross_area -> {
                    viewModel.setRoomDetailType(3)
                }

                R.id.volume -> {
                    viewModel.setRoomDetailType(4)
                }

                R.id.none -> {
                    viewModel.setRoomDetailType(5)
                }

                else -> {
                    // An unknown button id falls back to code 0, floor area.
                    viewModel.setRoomDetailType(0)
                }
            }
            setupRoomPreview()
        }
    }
}
