/*
 * Asks the UI to show the Qualtrics intercept identified by interceptId.
 */
package com.bosch.ptmt.cysano.ui.base.model

data class ShowQualtricsIntercepts(val interceptId: String) : UiActionModel()
