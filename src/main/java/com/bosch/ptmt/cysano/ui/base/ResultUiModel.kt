/*
 * The result a screen's view model posts to _modelLiveData: the same event as app.navigation's
 * SuccessResult (the ui item, delivered to handleResult), named as the newer screens name it.
 */
package com.bosch.ptmt.cysano.ui.base

import app.navigation.SuccessResult

typealias ResultUiModel<R> = SuccessResult<R>
