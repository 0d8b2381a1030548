/*
 * Opens CADOptionsActivity with the screen title and the sketch reference strings as extras. The
 * receiving screen must read them under the same keys.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal class ToCADOptionScreenScreen(private val name: String, private val sketchReferences: List<String>) :
    Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity")
        // Copies the list because putStringArrayListExtra accepts only an ArrayList.
        intent.putStringArrayListExtra("SKETCH_REFERENCES", ArrayList(sketchReferences))
        intent.putExtra("TITLE", name)
        activity.startActivity(intent)
    }
}
