/*
 * Asks the UI to show the result pop-up; isSuccessful tells which outcome it reports.
 */
package com.bosch.ptmt.cysano.ui.base.model

class ShowPopUp(val isSuccessful: Boolean = false) : UiActionModel()
