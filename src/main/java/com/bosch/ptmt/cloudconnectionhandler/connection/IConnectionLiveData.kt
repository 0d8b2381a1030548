/*
 * Contract exposing an optional CompositeDisposable, a SpaceProvider, connectCiamLogin and a
 * free-account check.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

import app.util2.SpaceProvider
import io.reactivex.disposables.CompositeDisposable

interface IConnectionLiveData {
    fun getDisposable(): CompositeDisposable?
    fun getScheduler(): SpaceProvider
    fun connectCiamLogin()
    fun isFreeAccount(): Boolean
}
