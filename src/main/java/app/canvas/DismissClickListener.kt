/*
 * Closes the given bottom sheet dialog when a view is clicked; the type value passed at
 * construction does not change the outcome.
 */
package app.canvas

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bosch.ptmt.cysano.ui.ProjectListActivity

internal class DismissClickListener(private val dialog: BottomSheetDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every type ends by dismissing the dialog.
        when (type) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
