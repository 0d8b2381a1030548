package listeners

import android.widget.CompoundButton
import com.bosch.app.lib.widget.BoschCheckBox
import util.io.CommonUtils

/**
 * Sets the listener that hears this checkbox's checked changes, through the shared
 * CommonUtils.bindCheckedListener.
 */
fun BoschCheckBox.bindCheckedListener(listener: CompoundButton.OnCheckedChangeListener) =
    CommonUtils.bindCheckedListener(this, listener)
