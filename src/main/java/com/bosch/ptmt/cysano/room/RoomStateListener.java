/*
 * Callback that tells an implementer to refresh its room state.
 */
package com.bosch.ptmt.cysano.room;

public interface RoomStateListener {

    void updateRoomState();
}
