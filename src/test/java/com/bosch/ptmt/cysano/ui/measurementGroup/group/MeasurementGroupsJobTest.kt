package com.bosch.ptmt.cysano.ui.measurementGroup.group

import android.content.Intent
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 21: the floor plan's measurement menu opens the measurement-group list (empty on a new install)
 * and "add group" creates a group that the list then shows under today's date.
 */
@RunWith(AppTestRunner::class)
class MeasurementGroupsJobTest {

    @Test
    fun measurementMenuOpensTheGroupListWhichAddsAGroup() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val open = Intent().setClassName(app, "com.bosch.ptmt.cysano.ui.drawing.DrawingActivity")
            .putExtra("KEY_CANVAS_ID", "canvas-1")
            .putExtra("project_uuid", "project-1")
            .putExtra("SKETCH_ID", "sketch-1")
        val drawing = Robolectric.buildActivity(DrawingActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The floor plan's measurement menu item.
        drawing.viewModel.onMeasurementMenuItemPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(drawing).nextStartedActivity
        assertEquals(MeasurementGroupsActivity::class.java.name, next.component!!.className)

        val groups = Robolectric.buildActivity(MeasurementGroupsActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(groups.isFinishing)

        groups.viewModel.onBottomPanelButtonClicked(R.string.measurementGroup_addGroup)
        // The list reloads on the IO dispatcher and publishes on the main looper.
        repeat(40) {
            if (groups.viewModel.sectionEntities.value.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        assertEquals(1, groups.viewModel.sectionEntities.value.values.flatten().size)
    }
}
