/*
 * On any button press, requests the stored permissions from the activity with the stored request
 * code; the outcome arrives in the activity's permission result callback.
 */
package app.navigation

import android.content.DialogInterface
import com.bosch.ptmt.cysano.ui.base.BaseActivity

class PermissionRequestClickListener(val activity: BaseActivity<*, *, *>, val permissions: Array<String>, val requestCode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.requestPermissions(permissions, requestCode)
    }
}
