/*
 * Stores items of one type as JSON files and reads them back with Gson. Each call runs on the
 * calling thread and reports its outcome to the observers added at that moment: a save with the
 * path written, a load with the item read. An observer may remove itself or add others while it
 * is being told.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileDataSource;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.InvalidContentException;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GenericPersistenceLayer<T extends DataItem> implements FileDataSource {

    private final Class<T> itemClass;

    private final List<LoadDataObserver> loadDataObservers = new CopyOnWriteArrayList<>();

    private final List<SaveDataObserver> saveDataObservers = new CopyOnWriteArrayList<>();

    public GenericPersistenceLayer(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    public Class<T> getItemClass() {
        return itemClass;
    }

    @Override
    public void addLoadDataObserver(LoadDataObserver observer) {
        if (observer != null && !loadDataObservers.contains(observer)) {
            loadDataObservers.add(observer);
        }
    }

    @Override
    public void removeLoadDataObserver(LoadDataObserver observer) {
        loadDataObservers.remove(observer);
    }

    @Override
    public void addSaveDataObserver(SaveDataObserver observer) {
        if (observer != null && !saveDataObservers.contains(observer)) {
            saveDataObservers.add(observer);
        }
    }

    @Override
    public void removeSaveDataObserver(SaveDataObserver observer) {
        saveDataObservers.remove(observer);
    }

    @Override
    public void saveToFile(String path, DataItem item) {
        saveToFile(path, item, new Gson());
    }

    /**
     * Writes the item's JSON to a temporary file beside path and moves it over path, so a failed
     * write leaves the previous file as it was.
     */
    @Override
    public void saveToFile(String path, DataItem item, Gson gson) {
        try {
            if (item == null) {
                throw new InvalidContentException("Nothing to save to " + path);
            }
            writeJson(new File(path), gson.toJson(item));
        } catch (Throwable t) {
            for (SaveDataObserver observer : saveDataObservers) {
                observer.onSaveFailure(t);
            }
            return;
        }
        for (SaveDataObserver observer : saveDataObservers) {
            observer.onSaveSuccess(path);
        }
    }

    @Override
    public void loadFromFile(String path) {
        final T item;
        try {
            item = readJson(new File(path), itemClass, new Gson());
        } catch (Throwable t) {
            for (LoadDataObserver observer : loadDataObservers) {
                observer.onLoadFailure(t);
            }
            return;
        }
        for (LoadDataObserver observer : loadDataObservers) {
            observer.onLoadDataSuccess(item);
        }
    }

    static void writeJson(File file, String json) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        File temp = new File(parent, file.getName() + ".tmp");
        Files.write(temp.toPath(), json.getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The item in the file; throws InvalidContentException when the file is missing, empty or
     * holds JSON null, and Gson's exception when it is not JSON of the type.
     */
    static <R> R readJson(File file, Class<R> itemClass, Gson gson) throws IOException, InvalidContentException {
        if (!file.isFile()) {
            throw new InvalidContentException("No such file: " + file);
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        R item = json.trim().isEmpty() ? null : gson.fromJson(json, itemClass);
        if (item == null) {
            throw new InvalidContentException("No " + itemClass.getSimpleName() + " in " + file);
        }
        return item;
    }
}
