/*
 * Carries out a chosen action id for one wall of the sketch, running inside DrawingFragment's
 * scope so that binding, sketch and sketchViewModel are the fragment's own. Each call builds a
 * WindowPlacement sized with widthSize and a WallHeightCalculator sized with heightSize, even for
 * actions that do not use them. Adding a window or a door places the object on the drawing, clears
 * wall selection, and rebuilds the bottom-sheet items. Ids other than the four handled ones do
 * nothing.
 */
package app.ui

import app.dialog.PopupDialog
import app.util.WallHeightCalculator
import app.util.WindowPlacement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModelConsumer
import com.bosch.ptmt.cysano.ui.view.CreateDoorFunction
import com.bosch.ptmt.cysano.ui.view.WindowOrCanvasFunction
import com.google.android.material.snackbar.Snackbar

class WallActionListener(
    private val measuredValue: Double,
    private val widthSize: UCSize,
    private val heightSize: UCSize,
    private val wall: WallModel,
    private val fragment: DrawingFragment,
    private val editable: Boolean,
) : (Int) -> Unit {
    override fun invoke(id: Int): Unit =
        with(fragment) {
            val windowPlacement =
                WindowPlacement(wall)
                    .also {
                        it.windowSize = widthSize
                    }
            val wallCalculator =
                WallHeightCalculator(wall)
                    .also {
                        it.doorSize = heightSize
                    }
            when (id) {
                R.id.add_window -> {
                    binding.freeHandDrawing
                        .addWallObject(
                            windowPlacement,
                            wall,
                            WindowOrCanvasFunction(wall, 0),
                            WallModelConsumer(
                                wall,
                                1,
                            ),
                        )
                    // Selection is cleared before the bottom sheet is rebuilt. The fit flags are
                    // computed after the object was added, from the placement objects built above,
                    // together with the wall's height, diagonal flag and editable.
                    sketch.deSelectAllWalls()
                    sketchViewModel.initWallBottomSheetItems(
                        wall.measuredHeight > 0.0,
                        wall.isDiagonal,
                        editable,
                        windowPlacement.fitsOnWall(),
                        wallCalculator.fitsOnWall(),
                    )
                }
                R.id.add_door -> {
                    binding.freeHandDrawing
                        .addWallObject(
                            wallCalculator,
                            wall,
                            CreateDoorFunction(wall, 0),
                            androidx.core.location.e_2(
                                wall,
                                5,
                            ),
                        )
                    sketch.deSelectAllWalls()
                    sketchViewModel.initWallBottomSheetItems(
                        wall.measuredHeight > 0.0,
                        wall.isDiagonal,
                        editable,
                        windowPlacement.fitsOnWall(),
                        wallCalculator.fitsOnWall(),
                    )
                }
                // Opens the walls view with the measured value given to this listener and the
                // wall's identifier.
                R.id.view_wall -> {
                    openWallsView(measuredValue, wall.identifier)
                }

                R.id.delete -> {
                    // Deletion marks the sketch as not closed and re-enables the add-wall button,
                    // then confirms with a snackbar.
                    sketchViewModel.deleteWallFromSketch(wall.identifier, sketch)
                    sketch.deSelectAllWalls()
                    sketchClosed = false
                    binding.addWallButton.isEnabled = true
                    Snackbar.make(binding.root, getString(R.string.wall_successfully_removed), Snackbar.LENGTH_LONG).show()
                    // When the last wall is removed, a cancelable, closable info popup with the
                    // emptyRoom texts is shown; finishEditing runs in both cases.
                    if (sketch.allWalls.isEmpty()) {
                        val builder = PopupDialog.Builder(requireActivity())
                        builder.type = PopupDialog.AlertType.Info
                        builder.headline = builder.context.getString(R.string.popup_headline_emptyRoom)
                        builder.setTitle(R.string.popup_subheadline_emptyRoom)
                        builder.content = builder.context.getString(R.string.popup_text_emptyRoom)
                        builder.setPrimaryButton(R.string.got_it, null)
                        builder.cancelable = true
                        builder.closeable = true
                        builder.build().show()
                    }
                    finishEditing()
                }
            }
        }
}
