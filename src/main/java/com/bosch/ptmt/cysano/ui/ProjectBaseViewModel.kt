/*
 * View model that adds nothing to BaseViewModel; all its behaviour is inherited.
 */
package com.bosch.ptmt.cysano.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

@StabilityInferred(parameters = 0)
class ProjectBaseViewModel : BaseViewModel()
