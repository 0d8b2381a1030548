/*
 * Placeholder development-screen ViewModel with an injectable constructor and no members.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels

import com.bosch.ptmt.cysano.ui.base.BaseViewModel

import javax.inject.Inject

class DevelopmentMeasurementsViewModel @Inject constructor() : BaseViewModel()
