/*
 * Base of every stored model (projects, canvases, sketches, photo markups, shapes, walls, notes):
 * its uuid, name, model type, dates, image file name and the ids of the models it refers to,
 * listed per model type. These fields are written to and read from the model's JSON file.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Identifiable;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class MMBaseItem implements DataItem, Identifiable, Persistable {

    protected String uuid;

    protected String name;

    protected String modelType;

    protected String createdDate;

    protected String modifiedDate;

    protected String imageFilename;

    protected Map<String, List<String>> references = new HashMap<>();

    /**
     * With other null: a new uuid and both dates set to now. Otherwise a copy of other's fields,
     * with its own copy of each reference list.
     */
    protected MMBaseItem(@Nullable MMBaseItem other) {
        if (other == null) {
            uuid = UUID.randomUUID().toString();
            createdDate = DateUtils.getCurrentDateTime();
            modifiedDate = createdDate;
        } else {
            uuid = other.uuid;
            name = other.name;
            modelType = other.modelType;
            createdDate = other.createdDate;
            modifiedDate = other.modifiedDate;
            imageFilename = other.imageFilename;
            if (other.references != null) {
                for (Map.Entry<String, List<String>> entry : other.references.entrySet()) {
                    references.put(entry.getKey(), entry.getValue() == null ? null : new ArrayList<>(entry.getValue()));
                }
            }
        }
    }

    @Override
    public String getId() {
        return uuid;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public String getModifiedDate() {
        return modifiedDate;
    }

    @Override
    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    /**
     * Never null: a model read from a file without references gets an empty map.
     */
    public Map<String, List<String>> getReferences() {
        if (references == null) {
            references = new HashMap<>();
        }
        return references;
    }

    /**
     * The ids referenced under the type (the stored list itself); an empty list when there are none.
     */
    public List<String> getReferences(MMModelType type) {
        List<String> ids = getReferences().get(type.getValue());
        return ids != null ? ids : new ArrayList<>();
    }

    public void setReferences(Map<String, List<String>> references) {
        this.references = references;
    }

    /**
     * Makes ids the list of references of the type; the list itself is kept, not a copy.
     */
    public void addReference(MMModelType type, List<String> ids) {
        getReferences().put(type.getValue(), ids);
    }

    /**
     * Adds the item's uuid to the references of the item's model type, once.
     */
    public void addReference(MMBaseItem item) {
        List<String> ids = getReferences().get(item.getModelType());
        if (ids == null) {
            ids = new ArrayList<>();
            getReferences().put(item.getModelType(), ids);
        }
        if (!ids.contains(item.getUUID())) {
            ids.add(item.getUUID());
        }
    }

    /**
     * Removes the uuid from the references of every type.
     */
    public void removeReference(String referenceUuid) {
        for (List<String> ids : getReferences().values()) {
            if (ids != null) {
                while (ids.remove(referenceUuid)) {
                    // every occurrence
                }
            }
        }
    }

    /**
     * Removes the first occurrence of the uuid from the references.
     */
    public void removeSingleReference(String referenceUuid) {
        for (List<String> ids : getReferences().values()) {
            if (ids != null && ids.remove(referenceUuid)) {
                return;
            }
        }
    }
}
