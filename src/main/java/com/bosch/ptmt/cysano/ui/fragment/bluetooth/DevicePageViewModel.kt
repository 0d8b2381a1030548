/*
 * Injectable view model adding no state or behaviour to BaseViewModel.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import javax.inject.Inject

class DevicePageViewModel@Inject constructor() : BaseViewModel() {

}
