/*
 * A LiveData whose value each observer receives once: app.navigation's SingleEventLiveData, named
 * as the newer view models name it.
 */
package com.bosch.ptmt.cysano.ui.base

import app.navigation.SingleEventLiveData

typealias SingleLiveEvent<T> = SingleEventLiveData<T>
