/*
 * Builds a sample rectangular room, shows it as a preview for the room detail setting, and
 * preselects the radio button that matches the stored room detail type. On each view creation,
 * populateDefaultRoom draws four walls into a new sketch. It gives each wall a preset length
 * through the undo manager and the wall constraint solver, and enlarges the sketch if the room
 * outgrows it. It then saves the sketch and a canvas under a fresh id and reloads the sketch into
 * a drawing view inside exampleRoom. Only after the preview exists does onViewCreated set the
 * radio state and attach its listener.
 */
package app.settingsui

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dataset.DataSetSettings
import app.measure.MeasureUtils
import app.measure.NullChecks
import app.measure.getProjectId
import app.measure.logCanvas
import app.util.ColorUtils
import app.util.WallLayoutHelper
import com.bosch.ptmt.cysano.wall.WallState
import app.wall.placement.EntityComparator
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.FragmentSettingsRoomDetailBinding
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.bosch.ptmt.cysano.ui.settings.SettingsRoomDetailViewModel
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.google.gson.Gson
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

class SettingsRoomDetailFragment : Fragment(R.layout.fragment_settings_room_detail) {

    private val binding: FragmentSettingsRoomDetailBinding by viewBinding(
        FragmentSettingsRoomDetailBinding::bind
    )
    val viewModel: SettingsRoomDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preview is rebuilt on every view creation, so returning to this screen produces a
        // new room id and a new stored sketch each time.
        populateDefaultRoom()

        // Set the initial state of the radio buttons based on current settings
        binding.apply {
            // Types 0 to 5 map to the six radio buttons; any other stored value leaves the group
            // with nothing checked.
            when (viewModel.localSettings.getRoomDetailType()) {
                0 -> floorArea.isChecked = true
                1 -> perimeter.isChecked = true
                2 -> wallNetArea.isChecked = true
                3 -> wallGrossArea.isChecked = true
                4 -> volume.isChecked = true
                5 -> none.isChecked = true
            }

            //add option ot intercept checked Radiobutton changes
            radioGroupRoomDetails.setOnCheckedChangeListener(AreaTypeListener(this@SettingsRoomDetailFragment))
        }
    }

    /**
     * Creates the preview room, applies preset wall lengths and a height, saves it so it can be
     * loaded into a SketchDrawingElement, and then removes its stored project and canvas again.
     */
    fun populateDefaultRoom() {
        val projectId = NullChecks.getProjectId(requireActivity())
        val roomId = ColorUtils.generateUuid()

        val sketchName = getString(R.string.room)

        val mSketch = MMSketch().apply {
            name = sketchName
        }
            NullChecks.logCanvas("Canvas", roomId, projectId)
            val tempCanvasModel = CanvasModel.getCanvasModel(roomId)
            // Each wall ends where the next one starts and the fourth returns to (50, 100), so the
            // four calls close a 750 by 700 rectangle in canvas points.
            viewModel.saveWallModel(Point(50, 100), Point(800, 100), null, null, false, mSketch)
            viewModel.saveWallModel(Point(800, 100), Point(800, 800), null, null, false, mSketch)
            viewModel.saveWallModel(Point(800, 800), Point(50, 800), null, null, false, mSketch)
            viewModel.saveWallModel(Point(50, 800), Point(50, 100), null, null, false, mSketch)

            val context = Measr.getContext()
            val localSettings = viewModel.localSettings

            // The four pairs hold the preset wall lengths in the user's base unit, each flagged
            // true so the loop below applies it. The lengths alternate 5.09 m and 2.42 m so that
            // opposite walls match.
            val settingsGeometry2A = DataSetSettings(
                3.0, 1, 0, 0, 0,
                listOf(
                    Pair(
                        localSettings.baseUnit.fromMeter(
                            5.09,
                            1
                        ).toFloat(), true
                    ),
                    Pair(
                        localSettings.baseUnit.fromMeter(
                            2.42,
                            1
                        ).toFloat(), true
                    ),
                    Pair(
                        localSettings.baseUnit.fromMeter(
                            5.09,
                            1
                        ).toFloat(), true
                    ),
                    Pair(
                        localSettings.baseUnit.fromMeter(
                            2.42,
                            1
                        ).toFloat(), true
                    )
                )
            )

            // apply the preset lengths to the walls
            for ((i, wallModel) in mSketch.allWalls.withIndex()) {
                // Pairs are indexed by wall position, so the sketch must not hold more walls than
                // the four pairs, or this lookup throws.
                val settings = settingsGeometry2A.pairs[i]
                val length = settings.first

                if (settings.second) {
                    // Converting back to meters undoes the fromMeter step above: in meters 5.09
                    // stays 5.09, and in any other unit the value returns to about 5.09 up to
                    // float rounding.
                    val unit0 =
                        LocalSettings.getInstance().baseUnit.toMeter(length.toDouble(), 1)
                    val measurementElement = MeasurementElement()
                    val item = measurementElement.createMeasurementItem(
                        0, unit0
                    )

                    val settingLocal = LocalSettings.getInstance()
                    val activeValue = settingLocal.baseUnit.toMeter(length.toDouble(), 1)

                    // start recording an undo step
                    val sUndoManager = mSketch.undoManager
                    // Enabling and branching the undo manager before the wall changes groups this
                    // wall's edits into one undo step, which the flush below closes.
                    sUndoManager?.enable()
                    val mUndoManager = mSketch.undoManager
                    mUndoManager?.branch()
                    // register copies of all walls for undo
                    val tW = mSketch.allWalls

                    for (w2 in tW) {
                        val gson = Gson()
                        // The Gson round trip registers independent copies, so the wall changes
                        // that follow do not alter the state saved for undo.
                        val wall: WallModel = gson.fromJson(gson.toJson(w2), WallModel::class.java)
                        mSketch.registerForUndo(wall)
                    }

                    // reset an already measured wall first, and then apply the value
                    if (wallModel.wallState == WallState.MEASURED) {
                        // An already measured wall is first reset to zero in SKETCH state and the
                        // constraints are solved, so the new length starts from a cleared wall
                        // rather than stacking on the old measurement.
                        wallModel.setMeasureLength(
                            0.0,
                            true,
                            WallState.SKETCH
                        )
                        // solve the constraints after updating the wall length to zero
                        WallLayoutHelper.solveWallConstraints(mSketch.allWalls)
                    }

                    // now set the wall length
                    wallModel.setMeasureLength(
                        activeValue,
                        false,
                        wallModel.wallState
                    )
                    // The state is marked MEASURED after the length is set, because the length
                    // call above passes the wall's previous state.
                    wallModel.wallState = WallState.MEASURED
                    WallLayoutHelper.solveWallConstraints(mSketch.allWalls)

                    val converter = Measr.uiHelper.converter
                    // The factor is the border size in canvas units, and it is kept free on each
                    // side of the room.
                    val factor = converter.toCanvasUnits(
                        context.resources.getDimensionPixelSize(R.dimen.border_size).toFloat()
                    )
                    val oldC = mSketch.getRawSize()
                    val width2 = oldC.x
                    val height2 = oldC.y
                    // width1 holds the raw height minus both borders and serves as the limit for
                    // the room's height.
                    val width1 = height2 - 2 * factor
                    val roomSize = converter.convertRect(mSketch.roomCGRect).size
                    if (roomSize.width > width2 - 2 * factor || roomSize.height > width1) {
                        // grow the sketch to a square that fits the room's longer side
                        val longerSide = if (roomSize.width < roomSize.height) roomSize.height else roomSize.width
                        // For example, with a raw size of 1000 by 1000 and a factor of 10, a 1200
                        // by 600 room exceeds the 980 width limit, so the sketch becomes 1230 by
                        // 1230.
                        val newSize = longerSide.toFloat() + factor + 20
                        mSketch.setRawSizeWithUndoAction(newSize, newSize)
                    }
                    val sUndoManagerf = mSketch.undoManager
                    // Flushing here closes the undo step that was opened by branch() for this
                    // wall.
                    sUndoManagerf?.flush()

                    val measurement = MeasureUtils.createMeasurement(
                        settingLocal.baseUnit.toMeter(length.toDouble(), 1),
                        wallModel,
                        false
                    )
                    val mtMeasurement = measurement
                    val refId = mtMeasurement.uuid

                    // set the measurement reference ids
                    item.referenceId = refId
                }

                // The height is applied once, after the last wall, and is measured on the first
                // wall but set on all walls.
                if ((settingsGeometry2A.wallHeight > 0.0) && (i == mSketch.getAllWalls().size - 1)) {
                    val wallHeight = settingsGeometry2A.wallHeight
                    val item1: MTMeasurement =
                        MeasureUtils.createMeasurement(wallHeight, mSketch.allWalls[0], true)
                    mSketch.setWallHeight(mSketch.getAllWalls(), item1, wallHeight)
                }
            }

            // The first and third walls are passed to placeWalls with swapped numeric arguments,
            // and a final solve follows once both are placed.
            EntityComparator.placeWalls(
                1,
                listOf(mSketch.allWalls[0]),
                0
            )
            EntityComparator.placeWalls(
                0,
                listOf(mSketch.allWalls[2]),
                1
            )
            WallLayoutHelper.solveWallConstraints(mSketch.allWalls)
            // The sketch is saved before the canvas references it, so the canvas points to a
            // stored sketch and MMSketch.load below can find it.
            mSketch.saveSketch(
                roomId,
                projectId,
                false,
                false,
                false
            )
            tempCanvasModel.addSketchReferenceId(mSketch)
            tempCanvasModel.saveCanvas(
                GenericPersistenceLayer(CanvasModel::class.java),
                true,
                projectId,
                false
            )

            // The id must be set by now, because the !! throws otherwise; if load returns null, no
            // preview is added.
            val tempSketch = MMSketch.load(mSketch.id!!)
            if (tempSketch != null) {
                val sketchDrawingEl = SketchDrawingElement(getContext())
                sketchDrawingEl.id = View.generateViewId()
                sketchDrawingEl.setIdentifier(tempSketch.id)
                sketchDrawingEl.dataItem = tempSketch
                // The loaded copy holds only its walls' references (the drawing screen's
                // repositories fill them in), so the room built above is drawn.
                sketchDrawingEl.setSketch(mSketch)
                sketchDrawingEl.visibility = View.VISIBLE
                sketchDrawingEl.setOnViewportChangedListener { uCRect ->
                }
                // Clearing the container first keeps only one preview when this method runs again.
                binding.exampleRoom.removeAllViews()
                binding.exampleRoom.addView(sketchDrawingEl)
            }

            // the preview sketch is only kept in the view, so remove its stored project and canvas
            OverviewItem.deleteProjectAndCanvas(null, roomId, false, false)
    }
}
