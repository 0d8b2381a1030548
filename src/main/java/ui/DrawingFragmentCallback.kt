package ui

import app.ui.DrawingFragment
import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity

/**
 * The export sheet's callback for a sketch drawing. Kind 1 is the PDF export: it opens the PDF
 * export settings for the fragment's sketch inside its project and workspace.
 */
class DrawingFragmentCallback(private val fragment: DrawingFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            val context = fragment.requireContext()
            context.startActivity(
                ExportPDFSettingsActivity.newIntent(context, fragment.sketch, fragment.projectUuid, fragment.canvasUuid)
            )
        }
    }
}
