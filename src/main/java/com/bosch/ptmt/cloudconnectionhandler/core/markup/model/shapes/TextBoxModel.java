/*
 * A text label on a photo markup, as the cloud stores it: its text and centre.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A text label placed by one centre point, a list of floats whose length is not checked. Unlike
 * the other shapes, it has no colour, strength or measurement.
 */
public class TextBoxModel extends CloudBaseModel<Object> {

    @SerializedName("content")
    private String content;

    @SerializedName("centerPoint")
    private List<Float> centerPoint;

    public TextBoxModel(String uuid, String modelType, String content) {
        // The name passed up is null; the label's text is kept in content instead.
        super(uuid, modelType, null);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Float> getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(List<Float> centerPoint) {
        this.centerPoint = centerPoint;
    }
}
