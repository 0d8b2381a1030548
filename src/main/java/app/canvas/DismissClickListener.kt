package app.canvas

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import app.ui.DrawingFragment

internal class DismissClickListener(private val dialog: BottomSheetDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every type ends by dismissing the dialog. Types other than 0 first read a static value
        // of another class.
        when (type) {
            0 -> dialog.dismiss()
            1 -> {
                val flags = ProjectListActivity.DEFAULT_FLAGS
                dialog.dismiss()
            }

            else -> {
                val index = DrawingFragment.defaultIndex
                dialog.dismiss()
            }
        }
    }
}
