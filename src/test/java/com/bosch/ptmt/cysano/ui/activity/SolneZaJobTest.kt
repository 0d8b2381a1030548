package com.bosch.ptmt.cysano.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 18: in a workspace, the create dialog's photo item opens the image picker; the picked picture
 * (here the camera's preview bitmap) is stored as a new photo markup and the photo-markup screen
 * opens on it.
 */
@RunWith(AppTestRunner::class)
class SolneZaJobTest {

    @Test
    fun workspaceAddsAPhotoAndOpensItsMarkup() {
        val sketch = WorkspaceStart.openNewWorkspace()
        WorkspaceStart.viewModel(sketch).createSolneZa()
        val toPicker = HomeSteps.nextStarted(sketch, Intent.ACTION_CHOOSER)
        assertNotNull(toPicker)
        val photo = Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        shadowOf(sketch).receiveResult(toPicker, Activity.RESULT_OK, photo)
        val toMarkup = HomeSteps.nextStarted(sketch, SolneZaActivity::class.java.name)
        assertEquals(SolneZaActivity::class.java.name, toMarkup!!.component!!.className)

        val markup = Robolectric.buildActivity(SolneZaActivity::class.java, toMarkup).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(markup.isFinishing)
        assertNotNull(markup.solneZa)
        assertEquals(toMarkup.getStringExtra("KEY_PICTURE_ID"), markup.solneZa!!.uuid)
    }
}
