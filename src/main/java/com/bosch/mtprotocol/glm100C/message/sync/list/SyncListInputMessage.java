package com.bosch.mtprotocol.glm100C.message.sync.list;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a list request: the index range it covers and the containers found there (empty
 * when the tool holds none).
 */
public class SyncListInputMessage implements MtMessage {
    private int indexFrom;
    private int indexTo;
    private List<SyncInputMessage> syncContainers = new ArrayList<>();

    public int getIndexFrom() {
        return indexFrom;
    }

    public void setIndexFrom(int indexFrom) {
        this.indexFrom = indexFrom;
    }

    public int getIndexTo() {
        return indexTo;
    }

    public void setIndexTo(int indexTo) {
        this.indexTo = indexTo;
    }

    public List<SyncInputMessage> getSyncContainers() {
        return syncContainers;
    }

    public void setSyncContainers(List<SyncInputMessage> syncContainers) {
        this.syncContainers = syncContainers;
    }

    @Override
    public String toString() {
        return "SyncListInputMessage: " + indexFrom + ".." + indexTo + ", " + syncContainers.size() + " containers";
    }
}
