/*
 * A photo markup as the cloud stores it: the base fields, which photo of the canvas it is, the picture's raw size, its place on the canvas and the shapes it refers to.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.AttachableProperties;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CloudPhotoMarkupModel extends CloudBaseModel<CloudPhotoMarkupReferences> {

    @SerializedName("photoModelIndex")
    private int photoModelIndex;

    @SerializedName("rawSize")
    private List<Float> rawSize;

    @SerializedName("attachableProperties")
    private AttachableProperties attachableProperties;

    /**
     * The id of the markup's picture in the cloud picture store.
     */
    @SerializedName("pictureId")
    private String pictureId;

    public CloudPhotoMarkupModel(String uuid, String name) {
        super(uuid, "solneZa", name);
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public int getPhotoModelIndex() {
        return photoModelIndex;
    }

    public void setPhotoModelIndex(int photoModelIndex) {
        this.photoModelIndex = photoModelIndex;
    }

    public List<Float> getRawSize() {
        return rawSize;
    }

    public void setRawSize(List<Float> rawSize) {
        this.rawSize = rawSize;
    }

    public AttachableProperties getAttachableProperties() {
        return attachableProperties;
    }

    public void setAttachableProperties(AttachableProperties attachableProperties) {
        this.attachableProperties = attachableProperties;
    }
}
