/*
 * Collects the outcome of each project and canvas handled during a sync run, for the screens that
 * report sync results. The list is shared by all threads of the run.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GlobalEventStatusHolder {

    public static final List<SyncItemStatus> listOfSyncItemStatuses = new CopyOnWriteArrayList<>();

    private GlobalEventStatusHolder() {
    }

    public static List<SyncItemStatus> getListOfSyncItemStatuses() {
        return listOfSyncItemStatuses;
    }
}
