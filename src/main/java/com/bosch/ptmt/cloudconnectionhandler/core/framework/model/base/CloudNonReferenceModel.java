/*
 * Base of the models exchanged with the cloud: identity, name, type, dates and image file name.
 * Models without typed references (a wall keeps its own "references") extend it directly;
 * CloudBaseModel adds the references. Dates are ISO offset date-times such as
 * 2024-05-01T10:15:30.000+02:00.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Locale;

public class CloudNonReferenceModel {

    @SerializedName("uuid")
    protected String uuid;

    @SerializedName("modelType")
    protected String modelType;

    @SerializedName("name")
    protected String name;

    @SerializedName("createdDate")
    protected String createdDate;

    @SerializedName("modifiedDate")
    protected String modifiedDate;

    @SerializedName("imageFilename")
    protected String imageFilename;

    public CloudNonReferenceModel(String uuid, String modelType, String name) {
        this.uuid = uuid;
        this.modelType = modelType;
        this.name = name;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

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
     * True when this model's modified date is the same instant as date; false when either is
     * missing or unreadable.
     */
    public boolean isSame(String date) {
        Long mine = toEpochMillis(modifiedDate);
        Long other = toEpochMillis(date);
        return mine != null && mine.equals(other);
    }

    /**
     * True when this model was modified after date; false when either is missing or unreadable.
     */
    public boolean after(String date) {
        Long mine = toEpochMillis(modifiedDate);
        Long other = toEpochMillis(date);
        return mine != null && other != null && mine > other;
    }

    static Long toEpochMillis(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(date).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).parse(date).getTime();
            } catch (ParseException ignored) {
                return null;
            }
        }
    }
}
