/*
 * A SaveDataObserver that ignores both outcomes; subclasses override the one they need.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;

public class SaveDataObserverAdapter implements SaveDataObserver {
    @Override
    public void onSaveSuccess(String path) {
    }

    @Override
    public void onSaveFailure(Throwable throwable) {
    }
}
