/*
 * Injects a CloudSyncBroadcastReceiver's dependencies through Hilt the first time it receives a
 * broadcast.
 */
package com.bosch.ptmt.cysano.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import app.util.CloudSyncCallback;

public abstract class Hilt_CloudSyncBroadcastReceiver extends BroadcastReceiver
    {
        public volatile boolean injected = false;
        public final Object lock = new Object();

        @CallSuper
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Double-checked locking: the volatile flag skips the lock after the first injection,
            // and the check inside the lock stops two concurrent broadcasts from both injecting.
            if (!this.injected)
            {
                synchronized (this.lock)
                {
                    if (!this.injected)
                    {
                        ((CloudSyncCallback) BroadcastReceiverComponentManager.generatedComponent(context)).injectCloudSyncBroadcastReceiver((CloudSyncBroadcastReceiver) this);
                        this.injected = true;
                    }
                }
            }
        }
    }
