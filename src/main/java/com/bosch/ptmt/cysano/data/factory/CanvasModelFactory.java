/*
 * Builds and updates local canvas models from cloud canvas models, reads saved canvases from JSON
 * files, and builds cloud canvas models from local ones. setProperties copies the scalar fields,
 * view rectangle, raw size and attachable properties for both create and update. setReferences
 * adds the photo markup, note and sketch references. A view rectangle travels as two two-element
 * float lists in the cloud model and as a float[2][2] locally, with the origin first and then the
 * size.
 */
package com.bosch.ptmt.cysano.data.factory;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasReferences;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.AttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ViewRect;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.FileUtils;

public class CanvasModelFactory {
    private CanvasModelFactory() {
        //preventing instantiation
    }

    /**
     * Properties are always copied, but references are added only when hasAttachment is true.
     * cloudModel must be non-null because it is read directly.
     */
    public static CanvasModel create(CloudCanvasModel cloudModel, boolean hasAttachment) {
        CanvasModel canvasModel = new CanvasModel();

        setProperties(canvasModel, cloudModel);

        CloudCanvasReferences metadata = cloudModel.getReferences();
        if (hasAttachment) {
            setReferences(canvasModel, metadata);
        }

        return canvasModel;
    }

    public static CanvasModel fromJson(String json) {
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        jsonReader.setLenient(true);
        return gson.fromJson(jsonReader, CanvasModel.class);
    }

    public static CanvasModel load(String uuid) {
        CanvasModel canvasModel;
        // The ".json" suffix is added unless the path already contains it anywhere. So uuid "abc"
        // reads "abc.json" in the Canvas subdirectory, while "abc.json" is used as given.
        String fileName = MessageFormat.format("{0}/{1}", FileUtils.getSubdirectory("Canvas"), uuid);
        if (!fileName.contains(".json")) {
            fileName = String.format("%s%s", fileName, ".json");
        }

        try {
            canvasModel = fromJson(FileUtils.readFile(new File(fileName)));
            // addAttachableElements runs on every parsed canvas before it is returned.
            canvasModel.addAttachableElements();
        } catch (Exception er) {
            er.getMessage();
            return null;
        }

        return canvasModel;
    }

    private static void setProperties(CanvasModel canvasModel, CloudCanvasModel cloudModel) {
        canvasModel.setUUID(cloudModel.getUUID());
        canvasModel.setName(cloudModel.getName());
        canvasModel.setModifiedDate(cloudModel.getModifiedDate());
        canvasModel.setCreatedDate(cloudModel.getCreatedDate());
        canvasModel.setReadOnly(cloudModel.isReadOnly());
        // Offline-only is cleared on every canvas that passes through here.
        canvasModel.setOfflineOnly(false);

        ViewRect viewRect = cloudModel.viewRect;
        if (viewRect != null) {
            // The first two origin entries give x and y, and the first two size entries give width
            // and height. For origin [10, 20] and size [300, 400], the rect starts at (10, 20) and
            // is 300 by 400.
            UCRect ucRect = UCRect.Make(
                    UCPoint.Make(viewRect.getViewOrigin().get(0), cloudModel.viewRect.getViewOrigin().get(1)),
                    UCSize.Make(cloudModel.viewRect.getViewSize().get(0), cloudModel.viewRect.getViewSize().get(1)));

            canvasModel.setViewUCRect(ucRect);
        }

        List<Float> rawSize = cloudModel.rawSize;
        // Raw size is set only when at least two values are present; otherwise the canvas keeps
        // its existing raw size.
        if ((rawSize != null) && (rawSize.size() > 1)) {
            canvasModel.setRawSize(rawSize.get(0), rawSize.get(1));
        }

        AttachableProperties attachableProperties = cloudModel.attachableProperties;
        if (attachableProperties != null) {
            canvasModel.setAttachableProperties(new MMAttachableProperties(attachableProperties));
        }
    }

    private static void setReferences(CanvasModel canvasModel, CloudCanvasReferences metadata) {
        // With null metadata the canvas keeps whatever references it already had.
        if (metadata != null) {
            canvasModel.addReference(MMModelType.PHOTO_MARKUP, metadata.getSolneZa());
            canvasModel.addReference(MMModelType.NOTE, metadata.getNote());
            canvasModel.addReference(MMModelType.SKETCH, metadata.getSketch());
        }
    }

    /**
     * Changes and returns the same instance. Unlike create, it always applies references.
     */
    public static CanvasModel update(CanvasModel currentCanvas, CloudCanvasModel updateCanvas) {
        setProperties(currentCanvas, updateCanvas);
        setReferences(currentCanvas, updateCanvas.getReferences());
        return currentCanvas;
    }

    /**
     * Returns null when the canvas file is missing or does not parse, as load does.
     */
    public static CloudCanvasModel create(String uuid) {
        CanvasModel canvasModel = CanvasModelFactory.load(uuid);
        return canvasModel == null ? null : create(canvasModel);
    }

    public static CloudCanvasModel create(CanvasModel canvas) {
        CloudCanvasModel cloudModel = new CloudCanvasModel(canvas.getUUID(), canvas.getName());
        cloudModel.setModifiedDate(canvas.getModifiedDate());
        cloudModel.setCreatedDate(canvas.getCreatedDate());
        cloudModel.setReadOnly(canvas.isReadOnly());

        List<Float> rawSizeList = new ArrayList<>();
        // rawSize is read by index, so the canvas needs a raw size array with at least two
        // entries.
        rawSizeList.add(canvas.rawSize[0]);
        rawSizeList.add(canvas.rawSize[1]);
        cloudModel.rawSize = rawSizeList;

        cloudModel.isOfflineOnly = false;

        // Row 0 of the local view rect is the origin and row 1 is the size, the reverse of the
        // layout read in setProperties.
        float[][] viewRect = canvas.getViewRect();
        if (viewRect != null) {
            List<Float> origin = new ArrayList<>();
            ViewRect cloudledViewRect = new ViewRect();
            origin.add(viewRect[0][0]);
            origin.add(viewRect[0][1]);
            cloudledViewRect.setViewOrigin(origin);

            List<Float> size = new ArrayList<>();
            size.add(viewRect[1][0]);
            size.add(viewRect[1][1]);
            cloudledViewRect.setViewSize(size);

            cloudModel.viewRect = cloudledViewRect;
        }

        if (canvas.getAttachableProperties() != null) {
            cloudModel.attachableProperties = canvas.getAttachableProperties();
            // Before the cloud model is returned, the display style on the assigned properties is
            // set to the canvas's cloud display style.
            cloudModel.attachableProperties.setDisplayStyle(canvas.getAttachableProperties().getCloudDisplayStyle());
        }
        return cloudModel;
    }
}
