/*
 * Finishes the demo project once the project update it observes succeeds. It copies a background
 * image for the two plain workspaces. It then fills the main demo canvas with a view area, a to-do
 * note written as HTML, a six-wall room sketch and an element holding one measured line. Device
 * type, and on tablets the orientation, picks the view rectangle and the origins of the attached
 * items. The note file, sketch and line are saved and their references set before the main canvas
 * is saved through a layer carrying a SolneZaSaveObserver.
 */
package app.util;

import android.os.Looper;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.InvalidContentException;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.dataobject.MMLine;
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

import app.ui.dialogs.HtmlContent;
import app.ui.dialogs.NoteFileController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class DemoCanvasSaveObserver extends SaveDataObserverAdapter {
    /**
     * Supplies the context, thumbnail directory, asset copying and wall construction used during
     * onSaveSuccess.
     */
    public final DemoProjectCreator creator;
    /**
     * Gets default_background_canvas.png as its thumbnail, as secondCanvas does.
     */
    public final CanvasModel firstCanvas;
    public final CanvasModel secondCanvas;
    /**
     * Receives the view area, note, sketch and element, and is saved last.
     */
    public final CanvasModel mainCanvas;
    public final ProjectModel demoProject;

    public DemoCanvasSaveObserver(DemoProjectCreator creator, CanvasModel firstCanvas, CanvasModel secondCanvas, CanvasModel mainCanvas, ProjectModel demoProject) {
        this.creator = creator;
        this.firstCanvas = firstCanvas;
        this.secondCanvas = secondCanvas;
        this.mainCanvas = mainCanvas;
        this.demoProject = demoProject;
    }

    @Override
    public final void onSaveSuccess(String cacheUpdateSuccessMessage) {
        // Thumbnails are named after the canvas UUID inside thumbnailDir; for example, UUID abc
        // gives abc.png.
        File defaultBgFile = new File(this.creator.thumbnailDir, this.firstCanvas.getUUID() + ".png");
        File workspaceBgFile2 = new File(this.creator.thumbnailDir, this.secondCanvas.getUUID() + ".png");

        // A failed copy is ignored, so the demo is still built without these images. If the first
        // copy fails, the second is not attempted.
        try {
            this.creator.copyAssetToFile("demo_project/default_background_canvas.png", defaultBgFile.getPath());
            this.creator.copyAssetToFile("demo_project/default_background_canvas.png", workspaceBgFile2.getPath());
        } catch (IOException e) {
        }
        CanvasModel mainDemoCanvas =  mainCanvas;
        // The image filename follows the same UUID.png pattern as the thumbnails.
        mainDemoCanvas.setImageFilename(mainDemoCanvas.getUUID() + ".png");
        // Initial view area depends on device type and orientation
        float[][] newDefaultZoomArray = new float[2][2];
        // There are three cases. Tablet landscape uses origin (-21.77, -21.48) with a square of
        // about 10.85 units. Tablet portrait uses the same origin with a 23.85 square. Phones use
        // origin (-18.77, -18.48) with a 23.85 square. Each branch writes its rectangle both to
        // setViewRect and to newDefaultZoomArray, whose row 0 holds the origin and row 1 the size.
        if (AndroidUtils.isTablet(this.creator.context)) {
            if (AndroidUtils.isLandscapeConfig(this.creator.context)) {
                mainDemoCanvas.setViewRect(new float[][]{new float[]{-21.769842f, -21.484127f}, new float[]{10.849207f, 10.849207f}});
                float[] zoomOrigin = newDefaultZoomArray[0];
                zoomOrigin[0] = -21.769842f;
                zoomOrigin[1] = -21.484127f;
                float[] zoomSize = newDefaultZoomArray[1];
                zoomSize[0] = 10.849206f;
                zoomSize[1] = 10.849206f;
            } else {
                mainDemoCanvas.setViewRect(new float[][]{new float[]{-21.769842f, -21.484127f}, new float[]{23.849207f, 23.849207f}});
                float[] zoomOrigin = newDefaultZoomArray[0];
                zoomOrigin[0] = -21.769842f;
                zoomOrigin[1] = -21.484127f;
                float[] zoomSize = newDefaultZoomArray[1];
                zoomSize[0] = 23.849207f;
                zoomSize[1] = 23.849207f;
            }
        } else {
            mainDemoCanvas.setViewRect(new float[][]{new float[]{-18.769842f, -18.484127f}, new float[]{23.849207f, 23.849207f}});
            float[] zoomOrigin = newDefaultZoomArray[0];
            zoomOrigin[0] = -18.769842f;
            zoomOrigin[1] = -18.484127f;
            float[] zoomSize = newDefaultZoomArray[1];
            zoomSize[0] = 23.849207f;
            zoomSize[1] = 23.849207f;
        }
        // The raw canvas size is fixed at 51 by 51 on every device.
        mainDemoCanvas.setRawSize(51.0f, 51.0f);
        // The zoom array becomes a UCRect from its origin row and its size row, widened to double.
        // On a phone that is origin (-18.769842, -18.484127) with a 23.849207 square.
        mainDemoCanvas.setViewUCRect(UCRect.Make(new UCPoint(newDefaultZoomArray[0][0], newDefaultZoomArray[0][1]), new UCSize((double) newDefaultZoomArray[1][0], (double) newDefaultZoomArray[1][1])));
        String noteTitle = this.creator.context.getString(R.string.to_do);
        String uuid = ColorUtils.generateUuid();

        // The five localized rows are joined by newline separators with no trailing newline; they
        // are turned into HTML below.
        String noteText = this.creator.context.getString(R.string.demo_note_row_1) + "\n" + this.creator.context.getString(R.string.demo_note_row_2) + "\n" + this.creator.context.getString(R.string.demo_note_row_3) + "\n" + this.creator.context.getString(R.string.demo_note_row_4) + "\n" + this.creator.context.getString(R.string.demo_note_row_5);
        // The created and modified timestamps are fixed strings, not the current time.
        NoteModel noteModel = new NoteModel(noteTitle, uuid, "2020-12-12T07:39:01.318+0530", "2020-12-12T07:39:01.318+0530", noteText);
        noteModel.setNoteType("note");
        MMAttachableProperties mMAttachableProperties = new MMAttachableProperties();
        // Tablets place the note 0.02 units further right than phones (x -0.0038 versus -0.0238);
        // y is the same for both.
        if (AndroidUtils.isTablet(this.creator.context)) {
            mMAttachableProperties.setOrigin(new float[]{-0.003809524f, -3.079365f});
        } else {
            mMAttachableProperties.setOrigin(new float[]{-0.023809524f, -3.079365f});
        }
        mMAttachableProperties.setSizeUCSize(NoteModel.DEFAULT_NOTE_UC_SIZE);
        noteModel.setAttachableProperties(mMAttachableProperties);
        NoteModel newNote = noteModel;

        // Newlines become break tags; for example, "row1\nrow2" becomes "row1<br/>row2".
        String htmlContent = noteModel.getNoteDescription().replace("\n", "<br/>");
        HtmlContent content = new HtmlContent();
        content.setHtmlContent(htmlContent);
        // The controller reports its save result to a LoggingSaveObserver rather than to this
        // observer.
        LoggingSaveObserver saveObserver = new LoggingSaveObserver();
        NoteFileController controller = new NoteFileController(saveObserver);
        try {
            // Prepare a Looper if this thread has none
            if (Looper.myLooper() == null) {
                // Looper.prepare throws if the thread already has a Looper, so it is called only
                // when myLooper returns null.
                Looper.prepare();
            }
            String path = FileUtils.getNotePath(newNote.getUuid());

            controller.saveToFile(path, content, MMModelType.NOTE);
        } catch (InvalidContentException e2) {
        }
        // This runs whether or not the note file was written, because the InvalidContentException
        // above is swallowed.
        mainDemoCanvas.setNoteReferences(Collections.singletonList(newNote.getUuid()));

        // A living-room sketch that is saved on its own under the canvas and project ids, and then
        // linked to the canvas by UUID.
        MMSketch sketch = new MMSketch();
        String mainDemoCanvasId = mainDemoCanvas.getUUID();
        String demoProjectId = demoProject.getUUID();
        MMSketch mainDemoCanvasSketch = sketch;

        String livingRoom = creator.context.getResources().getString(R.string.living_room);
        sketch.setName(livingRoom);

        String sketchDate = "2020-12-12T07:39:01.318+0530";
        sketch.setCreatedDate(sketchDate);
        sketch.setModifiedDate(sketchDate);
        MMAttachableProperties attachableProperties1 = new MMAttachableProperties();
        // Tablets shift the sketch one unit left (x -6.685 versus -5.685). The 5.745 by 9.485 size
        // is the same on both.
        if (AndroidUtils.isTablet(creator.context)) {
            attachableProperties1.setOrigin(new float[]{-6.685185f, 0.2883598f});
        } else {
            attachableProperties1.setOrigin(new float[]{-5.685185f, 0.2883598f});
        }
        attachableProperties1.setSize(new float[]{5.745f, 9.485f});
        sketch.setAttachableProperties(attachableProperties1);
        ArrayList<WallModel> wallLines = new ArrayList();
        // Six walls trace a closed L-shaped outline. Each wall starts where the previous one ends,
        // and the last returns to (-2.336638, 0.9987983). The coordinate spans of the walls are
        // about 3.87, 5.00, 1.56, 2.61, 2.31 and 7.61.
        wallLines.add(creator.createWall(-2.336638f, 0.9987983f, 1.5333619f, 0.9987983f));
        wallLines.add(creator.createWall(1.5333619f, 0.9987983f, 1.5333619f, -4.0012016f));
        wallLines.add(creator.createWall(1.5333619f, -4.0012016f, -0.026638051f, -4.0012016f));
        wallLines.add(creator.createWall(-0.026638051f, -4.0012016f, -0.026638051f, -6.611202f));
        wallLines.add(creator.createWall(-0.026638051f, -6.611202f, -2.336638f, -6.611202f));
        wallLines.add(creator.createWall(-2.336638f, -6.611202f, -2.336638f, 0.9987983f));
        sketch.setWallIds(wallLines);
        // The wall UUIDs are stored in the same order as the wall list.
        ArrayList<String> wallReferencesIds = new ArrayList();
        Iterator it = wallLines.iterator();
        while (it.hasNext()) {
            wallReferencesIds.add(((WallModel) it.next()).getUUID());
        }
        sketch.setAllWallReferenceIds(wallReferencesIds);
        // Wall points are refreshed on both sides of revereWallsIfAntiClockWise, so they reflect
        // whatever that call changes.
        sketch.updateWallPointsOnLoad();
        sketch.revereWallsIfAntiClockWise();
        sketch.updateWallPointsOnLoad();
        sketch.applyUndoManagerToAllChildren();
        sketch.setImageFilename(sketch.getUUID() + ".png");
        // The sketch is saved under the main canvas and project ids before the canvas records its
        // reference.
        sketch.saveSketch(mainDemoCanvasId, demoProjectId, false, false, false);
        mainDemoCanvas.setSketchReferences(Collections.singletonList(mainDemoCanvasSketch.getUUID()));


        // SolneZaSaveObserver is added to this layer before saveCanvas uses it.
        GenericPersistenceLayer persistenceLayer = new GenericPersistenceLayer(CanvasModel.class);

        // An element named with the localized entrance string and given a fresh UUID. Tablets and
        // phones use different origins, and the size is 2 by 1.5 on both.
        MMSolneZa solneZa = new MMSolneZa();
        String markupDate = "2020-12-12T07:39:01.318+0530";
        solneZa.setCreatedDate(markupDate);
        solneZa.setModifiedDate(markupDate);
        solneZa.setName(this.creator.context.getResources().getString(R.string.entrance));
        solneZa.setUUID(ColorUtils.generateUuid());
        MMAttachableProperties attachableProperties2 = new MMAttachableProperties();
        if (AndroidUtils.isTablet(this.creator.context)) {
            attachableProperties2.setOrigin(new float[]{-5.526984f, -9.896825f});
        } else {
            attachableProperties2.setOrigin(new float[]{-5.126984f, -7.8968253f});
        }
        attachableProperties2.setSize(new float[]{2.0f, 1.5f});
        solneZa.setAttachableProperties(attachableProperties2);
        // One yellow line of strength 2 carrying a single manual distance measurement of 2.2
        // meters.
        MMLine wallLine = new MMLine();
        ArrayList<AssociatedMeasurement> measurements = new ArrayList();
        AssociatedMeasurement associatedMeasurement = new AssociatedMeasurement();
        associatedMeasurement.setMeasuredElement(MeasuredType.length);
        MeasuredElementParams associatedElementParams = new MeasuredElementParams();
        MTMeasurement mtMeasurement = new MTMeasurement();
        mtMeasurement.setDeviceOperatorMode(MTDeviceOperatorMode.none);
        mtMeasurement.setMeasurementMode(MTMeasurementMode.distance);
        mtMeasurement.setMeasurementType(MTMeasurementType.manual);
        mtMeasurement.setUnit(MTBaseUnit.meters);
        mtMeasurement.setValue(2.2d);
        // The measurement is saved before it is attached to its params.
        mtMeasurement.save();
        associatedElementParams.setMeasurement(mtMeasurement);
        associatedElementParams.setState(MeasuredElementState.measured);

        associatedMeasurement.setMeasuredElementParams(associatedElementParams);

        measurements.add(associatedMeasurement);
        wallLine.setAssociatedMeasurements(measurements);
        wallLine.setWallColor("#ffd800");
        wallLine.setMeasurementType(MTMeasurementMode.distance);
        wallLine.setCreatedDate("2020-12-12T07:39:01.318+0530");
        wallLine.setModifiedDate("2020-12-12T07:39:01.318+0530");
        wallLine.setWallStrength(2);
        wallLine.setStartPoint(new float[]{1368.3478f, 533.2174f});
        wallLine.setEndPoint(new float[]{1421.9131f, 2748.8696f});

        // The line is saved through its own MMLine layer, with solneZa passed in, before it is
        // added to solneZa.
        ShapeUtilsKt.saveShape(wallLine, new GenericPersistenceLayer(MMLine.class), solneZa, false);
        solneZa.addWallLine(wallLine);

        // The observer receives the creator and the populated element object, while the canvas
        // itself keeps only the element's UUID.
        persistenceLayer.addSaveDataObserver(new SolneZaSaveObserver(this.creator, solneZa));
        mainDemoCanvas.setSolneZaReferences(Collections.singletonList(solneZa.getUUID()));
        // The main canvas is saved last, after the note file, sketch and line saves and after
        // every reference list is set.
        mainDemoCanvas.saveCanvas(persistenceLayer, false, demoProject.getUUID(), false);
        new NoOpCallback();
    }
};
