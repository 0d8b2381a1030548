/*
 * A Hilt-provided view model that adds nothing to BaseViewModel and injects no dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MeasurementReadOutViewModel @Inject constructor() : BaseViewModel()
