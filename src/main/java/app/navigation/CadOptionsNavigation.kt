package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity

/**
 * Options navigation to the setup screen for the CAD imported sketch.
 *
 * @param canvas The canvas to be setup.
 */
class CadOptionsNavigation(
    private val canvas: CanvasModel
) : NavigationCommand {

    private val titleKey = "TITLE"
    private val referencesKey = "SKETCH_REFERENCES"

    override fun execute(activity: AppCompatActivity) {
        activity.run {
            val intent = Intent(this, CADOptionsActivity::class.java)
            // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
            val referencesList = ArrayList(canvas.sketchReferences)
            intent.apply {
                putStringArrayListExtra(referencesKey, referencesList)
                putExtra(titleKey, canvas.name)
            }
            startActivity(intent)
        }
    }
}
