package com.bosch.ptmt.cysano.ui.activity

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import com.bosch.ptmt.cysano.ui.view.SolneZaInlineEditText
import com.github.michaelbull.result.get
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A photo taken into a new workspace opens in the photo markup screen; the user draws an arrow with the line
 * tool it starts with and gives it the laser's distance, an area with the rectangle tool, an angle whose value they
 * type, and writes a text with the note tool. Back returns the markup to the workspace, which keeps the shapes and lists them when the
 * photo is tapped.
 */
@RunWith(AppTestRunner::class)
class SolneZaJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shapesDrawnOnAPhotoComeBackToTheWorkspace() {
        // The laser has measured a distance, which the markup's measurement list offers.
        ExportSteps.toolMeasures(3.2f)
        val (workspace, toMarkup, controller) = WorkspaceStart.addPhoto()
        val markup = controller.get()
        val picture = markup.findViewById<View>(R.id.picture_draw_view)
        // Shapes go on the part of the view that the picture covers.
        val area = markup.solneZa!!.shapeLimitRect
        // The magnifier shows only under a finger that draws; the screen opens without it.
        assertFalse(markup.findViewById<View>(R.id.magnifier_view).isShown)

        CanvasTouches.drag(picture, area.left + 20 to area.top + 20, area.left + 120 to area.top + 100)
        // The arrow's drawer shows its length, none yet; tapped, it opens the length's input, where the laser's
        // distance picked from the measurement list becomes the arrow's length.
        Taps.tap("- m")
        Taps.tap("3.2 m")
        Taps.tap("Area")
        CanvasTouches.drag(picture, area.left + 150 to area.top + 30, area.left + 250 to area.top + 130)
        swipeAwayShapeDrawer(markup)
        Taps.tap("Angle")
        CanvasTouches.drag(picture, area.left + 40 to area.top + 160, area.left + 140 to area.top + 220)
        // The angle takes a typed value, which the keyboard's Done applies.
        Taps.tap("- degrees")
        val degrees = markup.window.decorView.findFocus() as EditText
        degrees.setText("45")
        degrees.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Taps.tap("Note")
        CanvasTouches.tap(picture, area.left + 60, area.bottom - 40)
        Taps.idle()
        // The text box's editor opens under the finger with the keyboard; the user writes in it.
        val field = CanvasTouches.find(markup, SolneZaInlineEditText::class.java).apply { setText("Door") }
        assertTrue(Drawn.textContrast("Door") >= 4.5)
        // The words stand whole inside the white box, clear of its border (the middle row's first and last white pixels);
        // the field in its default state, unfocused, shows another border.
        val row = { Drawn.frame(field).let { shot -> (0 until shot.width).map { shot.getPixel(it, shot.height / 2) } } }
        val (active, words) = row() to field.layout.let { field.totalPaddingLeft + it.getLineLeft(0)..field.totalPaddingLeft + it.getLineRight(0) }
        assertTrue("$words in $active", active.indexOf(Color.WHITE) <= words.start && active.lastIndexOf(Color.WHITE) >= words.endInclusive)
        field.background.state = intArrayOf()
        assertNotEquals(active[0], row()[0])
        field.refreshDrawableState()

        WorkspaceStart.backToWorkspace(workspace, toMarkup, controller)
        assertEquals(1, shadowOf(markup).resultCode)

        // The photo on the workspace lists its arrow and its area when tapped, and keeps the text.
        val photo = CanvasTouches.find(workspace, ResizableImageView::class.java)
        CanvasTouches.tap(photo, photo.width / 2f, photo.height / 2f)
        Taps.idle()
        assertTrue(Taps.texts().toString(), Taps.shows("Arrow 1") && Taps.shows("Area 1") && Taps.shows("Angle 1"))
        val rows = WorkspaceStart.viewModel(workspace).bottomSheetWorkspaceItemDialogData.value!!.contentRowsData
        assertEquals(rows.toString(), listOf("Angle 1", "Area 1", "Arrow 1"), rows.map { Regex("^[A-Za-z]+ [0-9]+").find(it.text.orEmpty())?.value }.sortedBy { it })
        val stored = WorkspaceStart.viewModel(workspace).solneZaRepository.getLocalSolneZa(toMarkup.getStringExtra("KEY_PICTURE_ID")).get()!!
        val shapes = listOf(MMModelType.LINE, MMModelType.RECTANGLE, MMModelType.ANGLE, MMModelType.TEXT).map { stored.getReferences(it).size }
        assertEquals(listOf(1, 1, 1, 1), shapes)
        assertEquals(3.2, markup.solneZa!!.allWallLines.single().measuredLength, 1e-6)
        assertEquals(45.0, markup.solneZa!!.allWallAngles.single().getMTMeasurementAngle()!!.value, 1e-6)
    }

    /** In German (decimal comma) an arrow's typed length of 2,5 makes it 2.5 m long. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "de-rDE")
    fun anArrowTakesALengthTypedWithADecimalComma() {
        val (_, _, controller) = WorkspaceStart.addPhoto()
        val markup = controller.get()
        val picture = markup.findViewById<View>(R.id.picture_draw_view)
        val area = markup.solneZa!!.shapeLimitRect
        CanvasTouches.drag(picture, area.left + 20 to area.top + 20, area.left + 120 to area.top + 100)
        // In German the drawer names the unit in full.
        Taps.tap("- Meter")
        val length = markup.window.decorView.findFocus() as EditText
        length.setText("2,5")
        length.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Taps.idle()
        assertEquals(2.5, markup.solneZa!!.allWallLines.single().measuredLength, 1e-6)
    }

    /** The shape's drawer covers the tool tabs while a shape is selected; the user swipes it down off the screen. */
    private fun swipeAwayShapeDrawer(markup: SolneZaActivity) {
        val drawer = markup.findViewById<View>(R.id.photoBottomDrawerLayout)
        val root = markup.window.decorView
        // The drawer slides up first; the user waits until it stands.
        HomeSteps.waitFor { BottomSheetBehavior.from(drawer).state == BottomSheetBehavior.STATE_COLLAPSED }
        val at = IntArray(2).also { drawer.getLocationInWindow(it) }
        val x = at[0] + drawer.width / 2f
        CanvasTouches.drag(root, x to at[1] + 10f, x to root.height - 1f)
        HomeSteps.waitFor { Taps.shows("Area") }
    }
}
