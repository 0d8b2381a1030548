/*
 * What lists, rename dialogs and exports read of a stored project, canvas or other item: its uuid,
 * its name, its model type and when it was last changed.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer;

public interface Persistable {
    String getUUID();

    String getName();

    void setName(String name);

    String getModifiedDate();

    void setModifiedDate(String modifiedDate);

    /** The item's model type ("project", "canvas", "sketch", ...). */
    String getModelType();
}
