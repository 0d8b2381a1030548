/*
 * A photo markup together with its shapes, as sent to and read from the cloud in one piece.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model;

import com.google.gson.annotations.SerializedName;

public class CloudRecursivePhotoMarkupModel {

    @SerializedName("content")
    private CloudPhotoMarkupModel content;

    @SerializedName("referencedObjects")
    private CloudPhotoMarkupReferencedObjects referencedObjects;

    public CloudPhotoMarkupModel getContent() {
        return content;
    }

    public void setContent(CloudPhotoMarkupModel content) {
        this.content = content;
    }

    public CloudPhotoMarkupReferencedObjects getReferencedObjects() {
        return referencedObjects;
    }

    public void setReferencedObjects(CloudPhotoMarkupReferencedObjects referencedObjects) {
        this.referencedObjects = referencedObjects;
    }
}
