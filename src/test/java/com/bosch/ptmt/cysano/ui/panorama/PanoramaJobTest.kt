package com.bosch.ptmt.cysano.ui.panorama

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.webkit.WebView
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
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
 * Job 19: a photo added to a workspace is opened in the 360° panorama viewer, which loads the
 * viewer page for that picture.
 */
@RunWith(AppTestRunner::class)
class PanoramaJobTest {

    @Test
    fun workspacePhotoOpensInPanoramaViewer() {
        val sketch = WorkspaceStart.openNewWorkspace()
        WorkspaceStart.viewModel(sketch).createSolneZa()
        val toPicker = HomeSteps.nextStarted(sketch, Intent.ACTION_CHOOSER)
        val photo = Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        shadowOf(sketch).receiveResult(toPicker, Activity.RESULT_OK, photo)
        val toMarkup = HomeSteps.nextStarted(sketch, SolneZaActivity::class.java.name)
        val solneZa = MMSolneZa.getSolneZaModel(toMarkup!!.getStringExtra("KEY_PICTURE_ID"))
        assertNotNull(solneZa)

        WorkspaceStart.viewModel(sketch).onViewPanorama(solneZa!!)
        val toViewer = HomeSteps.nextStarted(sketch, PanoramaViewerActivity::class.java.name)
        assertEquals(solneZa.uuid, toViewer!!.getStringExtra("KEY_PICTURE_ID"))

        val viewer = Robolectric.buildActivity(PanoramaViewerActivity::class.java, toViewer).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(viewer.isFinishing)
        val webView = viewer.findViewById<WebView>(com.bosch.ptmt.measrOn.R.id.web_view)
        assertEquals("file:///android_asset/panorama/panoramaViewer.html", shadowOf(webView).lastLoadedUrl)
    }
}
