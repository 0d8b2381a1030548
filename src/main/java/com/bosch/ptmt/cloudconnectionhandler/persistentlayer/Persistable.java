/*
 * What lists and rename dialogs read of a stored project, canvas or other item: its uuid, its name
 * and when it was last changed.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer;

public interface Persistable {
    String getUUID();

    String getName();

    void setName(String name);

    String getModifiedDate();

    void setModifiedDate(String modifiedDate);
}
