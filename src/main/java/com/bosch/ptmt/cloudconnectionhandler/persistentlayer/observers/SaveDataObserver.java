/*
 * Told the outcome of a save by the persistence layer it is added to. On success it gets the path
 * of the file written.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers;

public interface SaveDataObserver {
    void onSaveSuccess(String path);

    void onSaveFailure(Throwable throwable);
}
