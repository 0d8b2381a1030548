/*
 * Drives one photo from a new workspace into the 360° viewer, checking the hand-off between the
 * two screens. The workspace passes the photo's picture id on to the viewer, and the viewer shows
 * a bundled HTML page in a WebView.
 */
package com.bosch.ptmt.cysano.ui.panorama

import android.webkit.WebView
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A photo taken into a new workspace is tapped there; its sheet's panorama item opens the 360° viewer, which
 * loads the viewer page for that picture.
 */
@RunWith(AppTestRunner::class)
class PanoramaJobTest {

    @Test
    fun workspacePhotoOpensInPanoramaViewer() {
        // The returned intent that opened the markup screen carries the photo's picture id, which
        // later serves as the expected value.
        val (workspace, toMarkup, markup) = WorkspaceStart.addPhoto()
        WorkspaceStart.backToWorkspace(workspace, toMarkup, markup)

        val photo = CanvasTouches.find(workspace, ResizableImageView::class.java)
        // Taps the photo's centre, so a 200×100 view is tapped at (100, 50).
        CanvasTouches.tap(photo, photo.width / 2f, photo.height / 2f)
        Taps.tap("Enlarge")
        val toViewer = HomeSteps.nextStarted(workspace, PanoramaViewerActivity::class.java.name)!!
        // The viewer must be given the same picture id the photo was marked up under.
        assertEquals(toMarkup.getStringExtra("KEY_PICTURE_ID"), toViewer.getStringExtra("KEY_PICTURE_ID"))

        val viewer = Robolectric.buildActivity(PanoramaViewerActivity::class.java, toViewer).setup().get()
        Taps.idle()
        // The viewer is still open after setup, so it accepted the intent it was started with.
        assertFalse(viewer.isFinishing)
        val webView = viewer.findViewById<WebView>(com.bosch.ptmt.measrOn.R.id.web_view)
        // Only the asset page's address is checked here, not what the page renders.
        assertEquals("file:///android_asset/panorama/panoramaViewer.html", shadowOf(webView).lastLoadedUrl)
    }
}
