/*
 * Opens the panorama viewer for the given item's uuid through the fragment in R.id.container, with
 * request code 4, so that fragment receives the result, then applies the bottom-up transition.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.ui.panorama.PanoramaViewerActivity

class PanoramaNavigation(val solneZa: MMSolneZa) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent(activity, PanoramaViewerActivity::class.java)
        intent.putExtra("KEY_PICTURE_ID", solneZa.uuid)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        // With no fragment in the container, no activity starts.
        fragment?.startActivityForResult(intent, 4)
        NavigationCommand.applyBottomUpTransition(activity)
    }
}
