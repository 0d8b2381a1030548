/*
 * Asks the UI to start cloud sign-up for a result, carrying one flag that is false by default.
 */
package com.bosch.ptmt.cysano.ui.base.model

class StartCloudSignUpActivityForResult(val isRegisteredOutsideOfMEON:Boolean = false) : UiActionModel()
