/*
 * Shows a stored panorama picture in a WebView. The activity looks up the picture model by the id
 * passed in the intent, puts the model's name in the navigation bar, and shows an info banner when
 * the model has any reference. It builds a file URL for the model's image in the thumbnail
 * subdirectory and stores it in a field. The bundled viewer page reads that field back through the
 * JavaScript bridge, and the bridge also reports taps on the orientation indicator to tracking.
 */
package com.bosch.ptmt.cysano.ui.panorama

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import app.banner.BannerState
import app.tracking.TrackingHelper
import app.util.AndroidUtils
import app.util.FileUtils
import app.webconsole.ConsoleWebChromeClient
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.measrOn.databinding.ActivityPanoramaViewerBinding
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import java.io.File

class PanoramaViewerActivity : AppCompatActivity() {
    /**
     * The file URL of the panorama image. It is assigned only when a model is found for the id,
     * and the bridge reads it from the page.
     */
    private lateinit var panoramaFilePath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPanoramaViewerBinding.inflate(layoutInflater).apply {
            initializeLayout()
        }.root)
    }

    private fun ActivityPanoramaViewerBinding.initializeLayout() {
        AndroidUtils.setScreenOrientation(this@PanoramaViewerActivity)
        TrackingHelper.trackData("360 Panorama", null)
        val pictureId = intent.getStringExtra("KEY_PICTURE_ID")
        val solneZaModel = MMSolneZa.getSolneZaModel(pictureId)
        solneZaModel?.setReferencesIds()
        solneZaModel?.apply {
            meonNavigationBar.setTitleText(name.orEmpty())
            if (hasAnyReference()) {
                panoramaBannerUnsupportedMeasurements.bindBannerState(
                    infoBanner(
                        R.drawable.ic_banner_info,
                        24,
                        0,
                        2,
                        getString(R.string.panorama_notSupportMeasurements),
                    )
                )
                panoramaBannerUnsupportedMeasurements.setBannerVisibility(View.VISIBLE)
            }
            val panoramaFile = File(FileUtils.getSubdirectory("ThumbImages"), imageFilename)
            panoramaFilePath = "file://${panoramaFile.absolutePath}"
            webView.apply {
                settings.apply {
                    // The viewer page needs JavaScript to run and needs file access to load the
                    // image from the file URL the bridge returns.
                    javaScriptEnabled = true
                    allowFileAccess = true
                    allowUniversalAccessFromFileURLs = true
                    displayZoomControls = false
                    useWideViewPort = true
                    userAgentString = "androidApp"
                }
                // WebView exposes the bridge to page script as window.androidApp once a page
                // loads, so the interface is added before loadUrl below.
                addJavascriptInterface(JavaScriptBridge(), "androidApp")
                webChromeClient = ConsoleWebChromeClient()
                loadUrl("file:///android_asset/panorama/panoramaViewer.html")
            }
        }
    }

    /**
     * An info banner with the given icon, close type and banner type; the icon keeps the banner's
     * standard size, so iconSizeDp is not used.
     */
    private fun infoBanner(iconRes: Int, iconSizeDp: Int, closeType: Int, bannerType: Int, message: String) =
        BannerState.Info(message, iconRes, closeType, bannerType)

    // Called from the viewer page through the "androidApp" JavaScript interface.
    inner class JavaScriptBridge {
        @Suppress("unused")
        @JavascriptInterface
        fun getPanoramaImageFilePath(): String {
            // WebView calls JavaScript-interface methods on a background thread, not on the main
            // thread.
            return panoramaFilePath
        }

        @Suppress("unused")
        @JavascriptInterface
        fun orientationIndicatorClicked() {
            TrackingHelper.sendEventAction("360 Panorama - Orientation Indicator", "Tap")
        }
    }
}
