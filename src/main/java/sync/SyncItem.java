/*
 * Model holding nullable start and end times, a timestamp and a UUID.
 */
package sync;

import java.util.UUID;

import model.BaseModel;

public final class SyncItem extends BaseModel {
    public Long startTime;
    public Long endTime;
    public long timestamp;
    public UUID uuid;
}
