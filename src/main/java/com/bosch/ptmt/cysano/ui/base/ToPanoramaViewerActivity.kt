/*
 * Opens the panorama viewer for one photo markup, passing only its UUID as "KEY_PICTURE_ID". Like
 * the note launch, it starts from the fragment in R.id.container and then applies the bottom-up
 * transition.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.ui.panorama.PanoramaViewerActivity

class ToPanoramaViewerActivity(private val mmSolneZa: MMSolneZa) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, PanoramaViewerActivity::class.java)
        intent.putExtra("KEY_PICTURE_ID", mmSolneZa.uuid)
        // Start the panorama viewer for a result from the fragment shown in the container
        val navController = activity.supportFragmentManager.findFragmentById(R.id.container)
        // Request code 4 marks this result for the fragment. A null fragment skips the launch.
        navController?.startActivityForResult(
            intent,
            4
        )
        applyBottomUpTransition(activity)
    }
}
