/*
 * Base of the state objects a current-generation view model posts to its screen (handleResult).
 * It is a BaseResult, so the older result plumbing (SuccessResult, ResultEvent) carries it too.
 */
package com.bosch.ptmt.cysano.ui.base

import app.navigation.BaseResult

open class BaseUiItem : BaseResult()
