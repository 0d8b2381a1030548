package com.bosch.ptmt.cysano.ui.listeners

/**
 * Hands one result of type T back to the caller.
 */
interface ICallBack<T> {
    fun callBack(value: T)
}
