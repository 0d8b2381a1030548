/*
 * Told the outcome of a load by the persistence layer it is added to.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

public interface LoadDataObserver {
    void onLoadDataSuccess(DataItem dataItem);

    void onLoadFailure(Throwable throwable);
}
