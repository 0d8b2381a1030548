/*
 * Hands out coroutine dispatchers; each getter returns the matching kotlinx Dispatchers value
 * unless an implementation overrides it.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

interface DispatcherProvider {
    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
    val default: CoroutineDispatcher
        get() = Dispatchers.Default
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
    /**
     * Unconfined starts a coroutine in the caller's thread and keeps it there until its first
     * suspension.
     */
    val unconfined: CoroutineDispatcher
        get() = Dispatchers.Unconfined
}
