/*
 * View model for the app intro, adding nothing to BaseViewModel.
 */
package com.bosch.ptmt.cysano.ui

import com.bosch.ptmt.cysano.ui.base.BaseViewModel

class AppIntroViewModel: BaseViewModel()
