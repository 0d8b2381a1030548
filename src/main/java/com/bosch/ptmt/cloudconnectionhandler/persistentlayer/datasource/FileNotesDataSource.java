package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

/**
 * Reads and writes the HTML file of a note (or of the text of another model type); results go to
 * the observers of the implementation.
 */
public interface FileNotesDataSource {
    void loadFromFile(String path, MMModelType type);

    void saveToFile(String path, DataItem item, MMModelType type) throws InvalidContentException;
}
