/*
 * A LoadDataObserver that ignores both outcomes; subclasses override the one they need.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;

public class LoadDataObserverAdapter implements LoadDataObserver {
    @Override
    public void onLoadDataSuccess(DataItem dataItem) {
    }

    @Override
    public void onLoadFailure(Throwable throwable) {
    }
}
