package com.bosch.mtprotocol.glm100C.message.sync.list;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks for the stored sync containers with list indices indexFrom up to indexTo.
 */
public class SyncListOutputMessage implements MtMessage {
    private int indexFrom;
    private int indexTo;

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

    @Override
    public String toString() {
        return "SyncListOutputMessage: " + indexFrom + ".." + indexTo;
    }
}
