/*
 * Builds a demo project as a chain of asynchronous saves. createDemoProject copies a thumbnail and
 * starts the project save. When that save succeeds, its observer creates two plain workspaces and
 * a main demo canvas, lists all three on the project, and updates the project through a layer
 * observed by DemoCanvasSaveObserver, which populates the main canvas. copyAssetToFile and
 * createWall are helpers for both stages. createWall returns a measured wall with a computed
 * length and a fixed 3.5 meter height.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;

import com.bosch.ptmt.cysano.wall.WallState;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DemoProjectCreator {
    /**
     * Directory for PNG thumbnails named by UUID. It is resolved once, when the creator is
     * constructed.
     */
    public final File thumbnailDir = FileUtils.getSubdirectory("ThumbImages");

    /**
     * The Measr instance passed to the constructor, used as the Context for strings, assets and
     * device checks.
     */
    public final Context context;
    public final SolneZaRepository solneZaRepository;

    /**
     * Provides the base unit that createWall gives each wall.
     */
    public final LocalSettings localSettings = LocalSettings.getInstance();

    public DemoProjectCreator(Measr measr, SolneZaRepository solneZaRepository) {
        this.context = measr;
        this.solneZaRepository = solneZaRepository;
    }

    /**
     * Returns right after requesting the project save. The canvases are built later, in the save
     * observer.
     */
    public final void createDemoProject() {
        String projectUuid;
        ProjectModel demoProject = new ProjectModel();
        ProjectModel mDemoProject = demoProject;
        projectUuid = ColorUtils.generateUuid();
        demoProject.setUUID(projectUuid);
        // A missing or unreadable thumbnail asset is ignored and project creation continues.
        try {
            String filePath = new File(thumbnailDir, demoProject.getUUID() + ".png").getPath();
            copyAssetToFile("demo_project/bg_demo_project.png", filePath);
        } catch (IOException e) {
        }
        final GenericPersistenceLayer projectSaveLayer = new GenericPersistenceLayer (ProjectModel.class);
        projectSaveLayer.addSaveDataObserver(new SaveDataObserver() {
            @Override
            public final void onSaveSuccess(String saveMessage) {
                // Update demo project
                final ProjectModel updatedDemoProject = mDemoProject.getDemoProject();

                // Create title for workspace names
                final String workspaceTitle = context.getString(R.string.workspace);

                // Local canvas creation
                final String canvasUUID1 = ColorUtils.generateUuid();
                // canvasUUID2 belongs to the canvas titled with the suffix " 2" and canvasUUID1 to
                // the one titled " 1". For example, with a workspace string of Workspace, the
                // titles are "Workspace 2" and "Workspace 1", each with the image file UUID.png.
                final String canvasUUID2 = ColorUtils.generateUuid();

                //Make the canvases
                final CanvasModel canvas0 = CanvasModel.createCanvasInsideProject(canvasUUID2, workspaceTitle + " 2", canvasUUID2 + ".png");
                final CanvasModel canvas1 = CanvasModel.createCanvasInsideProject(canvasUUID1, workspaceTitle + " 1", canvasUUID1 + ".png");
                // The main demo canvas is offline-only and uses the current time for both of its
                // dates.
                final CanvasModel mainDemoCanvas = new CanvasModel();
                mainDemoCanvas.setOfflineOnly(true);
                mainDemoCanvas.setName(context.getString(R.string.demo_workspace));
                mainDemoCanvas.setUUID(ColorUtils.generateUuid());
                mainDemoCanvas.setCreatedDate(DateUtils.getCurrentDateTime());
                mainDemoCanvas.setModifiedDate(mainDemoCanvas.getCreatedDate());
                mainDemoCanvas.setImageFilename(mainDemoCanvas.getUUID() + ".png");
                // References are listed in this order: the main canvas, then workspace 1, then
                // workspace 2.
                ArrayList<String> canvasIds= new ArrayList();
                canvasIds.add(mainDemoCanvas.getUUID());
                canvasIds.add(canvas1.getUUID());
                canvasIds.add(canvas0.getUUID());
                // Add the demo canvas and 2 local canvases to the project
                updatedDemoProject.setCanvasReferencesIds(canvasIds);

                // data saver observer
                GenericPersistenceLayer canvasSaveLayer = new GenericPersistenceLayer(ProjectModel.class);
                // canvas1 (workspace 1) becomes the observer's firstCanvas and canvas0 (workspace
                // 2) its secondCanvas. The observer's work runs from this layer's save-success
                // callback.
                canvasSaveLayer.addSaveDataObserver(new DemoCanvasSaveObserver(DemoProjectCreator.this, canvas1, canvas0, mainDemoCanvas, updatedDemoProject));

                updatedDemoProject.updateProjectWithNewCanvas(updatedDemoProject, canvasSaveLayer);
            }

            @Override
            public final void onSaveFailure(Throwable cause) {
                Throwable throwable = cause;
                Log.e("DemoProjectCreator", "Saving the demo project failed", throwable);
            }

        });
        // Starts the save whose observer above drives the rest. The project's image filename
        // matches the thumbnail copied earlier.
        ProjectModel.createProjectWithName(projectUuid, context.getString(R.string.demo_project_name),
                projectUuid + ".png", projectSaveLayer, false, true);
    }

    /**
     * Copies an asset to a path in chunks of up to 1024 bytes, and a read result of -1 at end of
     * stream ends the loop. Try-with-resources closes both streams even when a read or write
     * fails. The IOException reaches the caller, and FileOutputStream overwrites any existing
     * target.
     */
    public final void copyAssetToFile(String assetName, String targetPath) throws IOException {
        try (
                InputStream fileInputStream = this.context.getAssets().open(assetName);
                OutputStream out = new FileOutputStream(targetPath);
                ) {
                // Read and write
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fileInputStream.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
        }
    }

    @NonNull
    public final WallModel createWall(float startX, float startY, float endX, float endY) {
        WallModel wallModel = new WallModel(new float[]{startX, startY}, new float[]{endX, endY});
        wallModel.setUUID(ColorUtils.generateUuid());
        wallModel.setCreatedDate(DateUtils.getCurrentDateTime());
        wallModel.setModifiedDate(DateUtils.getCurrentDateTime());
        wallModel.setWallState(WallState.MEASURED);
        wallModel.setUnit(this.localSettings.getBaseUnit());

        ArrayList<AssociatedMeasurement> associatedMeasurements = new ArrayList<>();
        AssociatedMeasurement associatedLengthMeasurement = new AssociatedMeasurement();
        AssociatedMeasurement associatedHeightMeasurement = new AssociatedMeasurement();

        associatedLengthMeasurement.setMeasuredElement(MeasuredType.length);
        associatedHeightMeasurement.setMeasuredElement(MeasuredType.height);

        MeasuredElementParams measuredLengthParnms = new MeasuredElementParams();
        MTMeasurement mtMeasurementLength = new MTMeasurement();
        mtMeasurementLength.setDeviceOperatorMode(MTDeviceOperatorMode.none);
        mtMeasurementLength.setMeasurementMode(MTMeasurementMode.distance);
        mtMeasurementLength.setMeasurementType(MTMeasurementType.manual);
        mtMeasurementLength.setUnit(MTBaseUnit.meters);
        mtMeasurementLength.setValue(wallModel.getWallLengthFromUCP(startX, startY, endX, endY));
        mtMeasurementLength.save();
        measuredLengthParnms.setMeasurement(mtMeasurementLength);
        measuredLengthParnms.setState(MeasuredElementState.measured);

        MeasuredElementParams measuredHeightParnms = new MeasuredElementParams();
        MTMeasurement mtMeasurementHeight = new MTMeasurement();
        mtMeasurementHeight.setUnit(MTBaseUnit.meters);
        mtMeasurementHeight.setDeviceOperatorMode(MTDeviceOperatorMode.none);
        mtMeasurementHeight.setMeasurementMode(MTMeasurementMode.distance);
        mtMeasurementHeight.setMeasurementType(MTMeasurementType.manual);
        mtMeasurementHeight.setValue(3.5d);
        mtMeasurementHeight.save();
        measuredHeightParnms.setMeasurement(mtMeasurementHeight);
        measuredHeightParnms.setState(MeasuredElementState.measured);

        associatedLengthMeasurement.setMeasuredElementParams(measuredLengthParnms);
        associatedHeightMeasurement.setMeasuredElementParams(measuredHeightParnms);
        associatedMeasurements.add(associatedLengthMeasurement);
        associatedMeasurements.add(associatedHeightMeasurement);
        wallModel.setAssociatedMeasurements(associatedMeasurements);
        // Each value is applied only when the wall reports that measurement with a value above
        // zero. Applying the length also passes the MEASURED state.
        if (wallModel.getMtMeasurementLength() != null && wallModel.getMtMeasurementLength().getValue() > 0.0d) {
            wallModel.setMeasureLength(wallModel.getMtMeasurementLength().getValue(), true, WallState.MEASURED);
        }
        if (wallModel.getMtMeasurementHeight() != null && wallModel.getMtMeasurementHeight().getValue() > 0.0d) {
            wallModel.setMeasureHeight(wallModel.getMtMeasurementHeight().getValue());
        }
        return wallModel;
    }
}
