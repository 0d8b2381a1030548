/*
 * Stores items as JSON files and reads them back; results go to the observers of the source.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.google.gson.Gson;

public interface FileDataSource {
    void saveToFile(String path, DataItem item);

    void saveToFile(String path, DataItem item, Gson gson);

    void loadFromFile(String path);

    void addLoadDataObserver(LoadDataObserver observer);

    void removeLoadDataObserver(LoadDataObserver observer);

    void addSaveDataObserver(SaveDataObserver observer);

    void removeSaveDataObserver(SaveDataObserver observer);
}
