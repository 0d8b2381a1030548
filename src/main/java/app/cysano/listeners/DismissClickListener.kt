/*
 * Click listener that dismisses the given bottom-sheet dialog; every branch of the index check
 * dismisses it, so the index value does not change what a click does.
 */
package app.cysano.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(val dialog: BottomSheetDialog, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            // Dialog opened from CanvasListActivity
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            // Dialog opened from LogoSelectionActivity
            else -> dialog.dismiss()
        }
    }
}
