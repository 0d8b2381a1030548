package com.bosch.ptmt.measron.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.bosch.ptmt.measron.ui.base.BaseViewModel

/**
 * Adds no state or behaviour beyond BaseViewModel.
 */
@StabilityInferred(parameters = 0)
class ProjectBaseViewModel : BaseViewModel()
