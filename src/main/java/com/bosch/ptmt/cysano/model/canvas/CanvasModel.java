/*
 * Stores a canvas as one JSON file per UUID in the Canvas folder and reads it back with a lenient
 * Gson parse. After parsing, addAttachableElements copies the persisted references map into
 * in-memory sketch, photo markup and note id lists. Editing methods change those lists and record
 * UndoEntry commands that reverse the change. saveCanvas writes the lists back into the map before
 * the file is saved, and reloads the stored copy first for offline-only canvases. User edits also
 * stamp the owning project's modified date, which is loaded with a blocking call.
 */
package com.bosch.ptmt.cysano.model.canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.RxPersistence;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileDataSource;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.LoadDataObserverAdapter;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.ISketchFragmentCallback;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.model.strategy.CanvasExclStrategy;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;

import io.reactivex.Maybe;

import java.io.File;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.FileUtils;
import app.util.UndoManager;

/**
 * Extends OverviewItem, which supplies the references map, dates, UUID, name and undo manager used
 * here, and exposes attachableProperties through Attachable.
 */
public class CanvasModel extends OverviewItem implements Attachable {

    private static final String TAG = "CanvasModel";

    /**
     * Holds origin and size; getOrigin and setOrigin read it directly, so it must be set before
     * they run, which init() does when it is null.
     */
    @SerializedName("attachableProperties")
    public MMAttachableProperties attachableProperties;
    /**
     * Stored as [[x, y], [width, height]]; getViewUCRect and setViewUCRect convert between this
     * array and a UCRect.
     */
    @SerializedName("viewRect")
    float[][] viewRect;
    /**
     * Width at index 0 and height at index 1; a pair of zeros is treated as unset, and init()
     * replaces it with 27 by 27.
     */
    @SerializedName("rawSize")
    public float[] rawSize = new float[2];
    @SerializedName("readOnly")
    private boolean readOnly;
    /**
     * Starts true from the no-arg constructor; while true, saveCanvas reloads the stored file
     * before saving instead of saving straight away.
     */
    @SerializedName("isOfflineOnly")
    private boolean isOfflineOnly = true;
    @SerializedName("softDeleted")
    private boolean softDeleted;
    /**
     * Boxed, so a value absent from the JSON stays null rather than becoming false.
     */
    @SerializedName("homeCanvas")
    private Boolean homeCanvas;
    /**
     * When the item entered edit mode; empty or null when it is not in edit mode.
     */
    @SerializedName("editModeDate")
    private String editModeDate;
    @Exclude
    private CanvasSyncStatusType syncStatus;
    /**
     * In-memory sketch ids; being transient, Gson never writes the list, so on disk the ids live
     * only in the references map, copied in by saveCanvas and out by addAttachableElements.
     */
    @Exclude
    private transient List<String> sketchReferences = new ArrayList<>();
    /**
     * In-memory photo markup ids, kept in step with the PHOTO_MARKUP entry of the references map
     * in the same way as the sketch list.
     */
    @Exclude
    private transient List<String> solneZaReferences = new ArrayList<>();
    /**
     * In-memory note ids, kept in step with the NOTE entry of the references map in the same way
     * as the sketch list.
     */
    @Exclude
    private transient List<String> noteReferences = new ArrayList<>();
    /**
     * In-memory picture objects only; the persisted link to each picture is its UUID in
     * solneZaReferences.
     */
    private final transient List<MMSolneZa> pictureList = new ArrayList<>();

    /**
     * Listener told about additions and deletions of sketches, notes and pictures made through
     * this model.
     */
    @Exclude
    private transient ISketchFragmentCallback sketchCallback;
    /**
     * Last rectangle built by getViewUCRect or passed to setViewUCRect; transient, so after
     * loading it is rebuilt from viewRect.
     */
    private transient UCRect viewUCRect;


    /**
     * Chains to the no-arg constructor for the model type and offline flag, then copies the
     * arguments; eTag becomes the modified date. UUID.fromString throws IllegalArgumentException
     * for a malformed id and otherwise yields the canonical lowercase form. Null lists stay null
     * until a getter replaces them with an empty list, and init() fills the size defaults.
     */
    public CanvasModel(String eTag,
                       String currentCanvasName,
                       String canvasSubUUID,
                       String cloudFileReference,
                       String createDate,
                       List<String> sketchReferences,
                       List<String> solneZaReferences,
                       List<String> noteReferences) {
        this();
        this.modifiedDate = eTag;
        this.name = currentCanvasName;
        this.uuid = UUID.fromString(canvasSubUUID).toString();
        this.imageFilename = cloudFileReference;
        this.createdDate = createDate;
        this.sketchReferences = sketchReferences;
        this.noteReferences = noteReferences;
        this.solneZaReferences = solneZaReferences;
        this.init();
    }

    public CanvasModel() {
        this.modelType = "canvas";
        this.isOfflineOnly = true;
    }

    /**
     * Stamps one timestamp as both created and modified date, starts with no references, and
     * writes the canvas at once to Canvas/<uuid>.json; the returned object is the one that was
     * saved.
     */
    public static CanvasModel createCanvasInsideProject(String subUUID, String cName, String canvasImage) {
        GenericPersistenceLayer<CanvasModel> persistenceLayer = new GenericPersistenceLayer<>(CanvasModel.class);
        String dateNow = DateUtils.getCurrentDateTime();
        CanvasModel canvasModel = new CanvasModel(dateNow, cName, subUUID, canvasImage, dateNow, null, null, null);
        File folder = FileUtils.getSubdirectory("Canvas");
        File file = new File(folder, canvasModel.getUUID() + ".json");
        String canvasFilePath = file.getAbsolutePath();
        persistenceLayer.saveToFile(canvasFilePath, canvasModel);
        return canvasModel;
    }

    /**
     * Lenient mode lets Gson accept slightly malformed JSON such as unquoted names. The reference
     * lists of the result stay empty until addAttachableElements runs, which each loader here
     * calls right after parsing.
     */
    public static CanvasModel fromJson(String json) {
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        jsonReader.setLenient(true);
        return gson.fromJson(jsonReader, CanvasModel.class);
    }

    /**
     * Returns every canvas it could parse, in the order listFiles gives, which has no defined
     * sort; an empty folder gives an empty list.
     */
    public static List<CanvasModel> getAllMainCanvas() {

        File root = FileUtils.getSubdirectory("Canvas");
        ArrayList<CanvasModel> listAllCanvas = new ArrayList<>();
        try {
            // Every file in the Canvas folder is read as a canvas. If the folder cannot be listed,
            // the scan stops; a file that fails to parse is skipped and the scan goes on.
            for (File child : Objects.requireNonNull(root.listFiles())) {
                try {
                    String canvasJSON;
                    String fileName = child.getName();
                    File file = new File(root + "/" + fileName);
                    canvasJSON = FileUtils.readFile(file);
                    CanvasModel model = fromJson(canvasJSON);
                    model.addAttachableElements();
                    listAllCanvas.add(model);
                } catch (Exception e) {
                    // A file that can't be read or parsed is skipped.
                }
            }
        } catch (Exception e) {
        }
        return listAllCanvas;
    }

    /**
     * Resolves Canvas/<uuid>.json and returns the Maybe from RxPersistence.maybeLoad for it.
     */
    public static Maybe<CanvasModel> getAsync(@NonNull String uuid) {
        return RxPersistence.maybeLoad(CanvasModel.class, new File(FileUtils.getSubdirectory("Canvas"),
                uuid + ".json"));
    }

    /**
     * Builds <root>/<canvasPath> and adds .json when the name lacks it, so "abc" becomes
     * <root>/abc.json. Nothing is returned: the result reaches only observers registered on
     * persistenceLayer beforehand, and exceptions thrown while starting the load are swallowed.
     */
    public static void getCanvasByID(String canvasPath, FileDataSource persistenceLayer) {
        File root = FileUtils.getSubdirectory("Canvas");
        try {
            canvasPath = MessageFormat.format("{0}{1}{2}", root, "/", canvasPath);
            if (!canvasPath.contains(".json")) {
                canvasPath = String.format("%s%s", canvasPath, ".json");
            }
            persistenceLayer.loadFromFile(canvasPath);
        } catch (Exception e) {
        }
    }

    /**
     * Synchronous counterpart using the same path rule; returns the parsed model with its
     * reference lists filled, or null when the file can't be read or parsed.
     */
    public static CanvasModel getCanvasModel(String canvasPath) {
        String canvasJSON;
        CanvasModel model = null;
        try {
            File root = FileUtils.getSubdirectory("Canvas");
            canvasPath = MessageFormat.format("{0}/{1}", root, canvasPath);
            if (!canvasPath.contains(".json")) {
                canvasPath = String.format("%s%s", canvasPath, ".json");
            }
            File file = new File(canvasPath);
            canvasJSON = FileUtils.readFile(file);
            if (canvasJSON != null) {
                model = fromJson(canvasJSON);
                model.addAttachableElements();
            }
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * Reads Project/<uuid>.json and returns the canvas ids in its references; an unparsable
     * project gives an empty list. Exceptions are not caught here, so they reach the caller.
     */
    private static List<String> getProjectsCanvas(String uuid) {//Get list of all canvas from project JSON file based on the uuid
        List<String> canvasList = new ArrayList<>();
        File root = FileUtils.getSubdirectory("Project");
        File file = new File(root + "/" + uuid + ".json");
        String projectJSON = FileUtils.readFile(file);
        ProjectModel projectModel = ProjectModel.fromProjectJSON(projectJSON);
        if (projectModel != null) {
            projectModel.addCanvasReferences();
            canvasList = projectModel.getCanvasReferencesIds();
        }
        return canvasList;
    }

    /**
     * Loads each canvas the project references, skipping ids whose file reads as null. An
     * exception ends the loop, and the canvases read before it are still returned.
     */
    public static List<CanvasModel> getSubCanvasOverView(String uuid) {//Get the list of canvas from the sub-folder
        String canvasJSON;
        File folder = FileUtils.getSubdirectory("Canvas");
        ArrayList<CanvasModel> canvasModelArrayList = new ArrayList<>();
        try {
            List<String> canvasRefs = getProjectsCanvas(uuid);
            for (String canvas : canvasRefs) {
                File file = new File(folder + "/" + canvas + ".json");
                canvasJSON = FileUtils.readFile(file);
                if (canvasJSON != null) {
                    CanvasModel model = fromJson(canvasJSON);
                    model.addAttachableElements();
                    canvasModelArrayList.add(model);
                }
            }
        } catch (Exception e) {
        }
        return canvasModelArrayList;
    }

    /**
     * Used by the removal paths: recording ADD_PHOTO_MARKUP means undoing a removal adds the
     * picture back.
     */
    private void registerUndoAddPicture(MMSolneZa photo) {
        if (undoManager != null) {
            undoManager.record(
                    new UndoEntry(
                            this,
                            "remove picture model",
                            UndoEntry.ADD_PHOTO_MARKUP,
                            photo
                    )
            );
        }
    }

    //Get the cloud data and update properties of model
    private void updateCanvasWithCloudData(final FileDataSource persistenceLayer, boolean isUserModification) {
        // Reads the copy of this canvas stored in the Canvas folder. Its offline flag is always
        // taken over; its modified date only when the save is not a user modification, so a fresh
        // timestamp set by saveCanvas is kept. The save with the caller's layer runs on success
        // and failure alike, so a missing file still ends in a save.
        GenericPersistenceLayer<CanvasModel> persistenceLayerValue = new GenericPersistenceLayer<>(CanvasModel.class);
        persistenceLayerValue.addLoadDataObserver(new LoadDataObserver() {
            @Override
            public void onLoadDataSuccess(DataItem dataItem) {
                CanvasModel model = (CanvasModel) dataItem;
                if (model != null) {
                    if (!isUserModification) {
                        setModifiedDate(model.getModifiedDate());
                    }
                    setOfflineOnly(model.isOfflineOnly());
                }
                saveUpdatedCanvas(persistenceLayer);
            }

            @Override
            public void onLoadFailure(Throwable throwable) {
                saveUpdatedCanvas(persistenceLayer);
            }
        });
        // The observer has to be registered before this call, because getCanvasByID hands its
        // result only to observers.
        getCanvasByID(getUUID() + ".json", persistenceLayerValue);

    }

    /**
     * Loads canvas subUUID, stamps it with the current time and saves it with a new layer, then
     * does the same for project projectUUID. The project comes from blockingGet, which waits on
     * the calling thread and yields null when the Maybe completes empty; that case is checked
     * before the project is touched.
     */
    public static void updateParentModifiedDate(String projectUUID, String subUUID) {
        GenericPersistenceLayer<CanvasModel> persistenceLayerValue = new GenericPersistenceLayer<>(
                CanvasModel.class);
        persistenceLayerValue.addLoadDataObserver(new LoadDataObserverAdapter() {
            @Override
            public void onLoadDataSuccess(DataItem dataItem) {
                CanvasModel canvasModel = (CanvasModel) dataItem;
                canvasModel.setModifiedDate(DateUtils.getCurrentDateTime());
                GenericPersistenceLayer<CanvasModel> triggerge = new GenericPersistenceLayer<>(CanvasModel.class);
                canvasModel.saveUpdatedCanvas(triggerge);
                ProjectModel projectModel = ProjectModel.getAsync(projectUUID).blockingGet();
                if (projectModel != null) {
                    projectModel.setModifiedDate(DateUtils.getCurrentDateTime());
                    projectModel.saveUpdatedProject(new GenericPersistenceLayer<>(ProjectModel.class));
                }
            }
        });
        getCanvasByID(subUUID + ".json", persistenceLayerValue);

    }

    /**
     * Copies the sketch, photo markup and note lists from the references map into the in-memory
     * lists. Keys of other types are ignored, and a type missing from the map leaves its list as
     * it was. setNoteReferences drops duplicates, while the other two setters copy as is.
     */
    public void addAttachableElements() {

        for (Map.Entry<String, List<String>> entry : this.getReferences().entrySet()) {
            if (entry.getKey().equals(MMModelType.SKETCH.getValue())) {
                this.setSketchReferences(entry.getValue());
            }
            if (entry.getKey().equals(MMModelType.PHOTO_MARKUP.getValue())) {
                this.setSolneZaReferences(entry.getValue());
            }
            if (entry.getKey().equals(MMModelType.NOTE.getValue())) {
                this.setNoteReferences(entry.getValue());
            }
        }

    }

    /**
     * No-op when the list is null or already holds the id, so each note appears once.
     * isUndoRecorded true skips recording; otherwise REMOVE_NOTE is recorded, so undo removes the
     * note again. Unlike undeleteNoteReferencesID, no callback is made.
     */
    public void addNoteReferencesID(String noteUUID, boolean isUndoRecorded) {
        if (noteReferences == null || noteReferences.contains(noteUUID)) {
            return;
        }

        if (this.undoManager != null && !isUndoRecorded) {
            this.undoManager.record(new CanvasModel.UndoEntry(this,
                    "Add note",
                    UndoEntry.REMOVE_NOTE,
                    noteUUID));
        }
        noteReferences.add(noteUUID);
    }

    /**
     * Pictures are matched by equals, not by UUID. The UUID joins solneZaReferences only once, so
     * a second object with the same UUID grows pictureList but not the references. Records
     * REMOVE_PHOTO_MARKUP and makes no callback; undeletePictureModel is the variant that
     * notifies.
     */
    public void addPictureModel(MMSolneZa photo) {
        if (photo == null || pictureList.contains(photo)) {
            return;
        }

        if (undoManager != null) {
            undoManager.record(new UndoEntry(this,
                    "Add picture model",
                    UndoEntry.REMOVE_PHOTO_MARKUP,
                    photo));
        }

        pictureList.add(photo);
        String pictureUUID = photo.getUUID();
        if (!solneZaReferences.contains(pictureUUID)) {
            solneZaReferences.add(pictureUUID);
        }

    }

    // ----------------------------------------------
    // Update the reference IDs.

    public void addReferenceIDToCanvas(CanvasModel model, GenericPersistenceLayer<CanvasModel> persistenceLayer) {

        // These three calls write this canvas's in-memory lists into its own references map, while
        // the stamp and the file write below apply to model; the new references reach that file
        // only when model is this canvas.
        addReference(MMModelType.SKETCH, this.getSketchReferences());

        addReference(MMModelType.PHOTO_MARKUP, this.getSolneZaReferences());

        addReference(MMModelType.NOTE, this.getNoteReferences());

        String timeStamp = DateUtils.getCurrentDateTime();
        model.setModifiedDate(timeStamp);

        File file = FileUtils.getSubdirectory("Canvas");
        File folder = new File(file, model.getUUID() + ".json");

        String canvasPath = folder.getAbsolutePath();
        persistenceLayer.saveToFile(canvasPath, model);

    }

    /**
     * Ignores a null sketch and ids already listed. Records DELETE_SKETCH so undo removes the
     * sketch, then notifies the callback when one is set.
     */
    public void addSketchReferenceId(MMSketch sketch) {
        if (sketch == null) {
            return;
        }

        String sketchUUID = sketch.getUUID();
        if (sketchReferences == null || sketchReferences.contains(sketchUUID)) {
            return;
        }

        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Add sketch", UndoEntry.DELETE_SKETCH, sketch));
        }
        sketchReferences.add(sketchUUID);

        if (sketchCallback != null) {
            sketchCallback.onSketchAdded(sketch);
        }

    }

    /**
     * Acts only when the id is listed. Records UNDELETE_NOTE so undo restores the note and, unlike
     * removeNoteReferenceId, tells the callback the note is gone.
     */
    public void deleteNoteReferenceId(String noteUUID) {

        if (this.noteReferences.contains(noteUUID)) {
            if (this.undoManager != null) {
                this.undoManager.record(new CanvasModel.UndoEntry(this,
                        "Delete note",
                        UndoEntry.UNDELETE_NOTE,
                        noteUUID));
            }

            noteReferences.remove(noteUUID);
            if (sketchCallback != null) {
                sketchCallback.onNoteDeleted(noteUUID);
            }
        }
    }

    /**
     * Finds the picture by equals when pictureList holds that object, otherwise by a UUID scan; a
     * null photo matches nothing and changes nothing. On a match the UUID leaves
     * solneZaReferences, the callback is told, and UNDELETE_PHOTO_MARKUP is recorded so undo puts
     * the picture back.
     */
    public void deletePictureModel(MMSolneZa photo) {

        if (photo == null || !pictureList.contains(photo)) {

            for (MMSolneZa element : pictureList) {
                if (photo != null && element != null && element.getUUID().equals(photo.getUUID())) {
                    String uuid = photo.getUUID();

                    if (undoManager != null) {
                        undoManager.record(new UndoEntry(this,
                                "delete picture model",
                                UndoEntry.UNDELETE_PHOTO_MARKUP,
                                photo));
                    }
                    solneZaReferences.remove(uuid);
                    sketchCallback.onPictureDeleted(element);
                    pictureList.remove(element);

                    // Leaving the loop right after the removal stops it from iterating further
                    // over a list that was just changed.
                    break;
                }

            }
        } else {

            String uuid = photo.getUUID();
            if (undoManager != null) {
                undoManager.record(new UndoEntry(this,
                        "delete picture model",
                        UndoEntry.UNDELETE_PHOTO_MARKUP,
                        photo));
            }

            solneZaReferences.remove(uuid);
            sketchCallback.onPictureDeleted(photo);
            pictureList.remove(photo);
        }
    }

    // ------------------------------------------------
    // Getters & setters

    @Override
    public MMAttachableProperties getAttachableProperties() {
        return attachableProperties;
    }

    /**
     * The sketch, photo markup and note ids of the persisted references map (the stored lists
     * themselves); empty when there are none.
     */
    public List<String> sketchReferences() {
        return getReferences(MMModelType.SKETCH);
    }

    public List<String> solneZaReferences() {
        return getReferences(MMModelType.PHOTO_MARKUP);
    }

    public List<String> noteReferences() {
        return getReferences(MMModelType.NOTE);
    }

    /**
     * How many items the canvas holds: its sketches, photo markups and notes together.
     */
    public int getTotalReferenceCount() {
        // Counts the persisted references map, not the in-memory lists. After an edit, and before
        // saveCanvas copies the lists back, the count can differ from what isEmpty sees.
        return sketchReferences().size() + solneZaReferences().size() + noteReferences().size();
    }

    /**
     * Adds the id once to the persisted references of the type and to the matching in-memory list.
     */
    public void addSolneZaReferenceToCanvas(String solneZaUuid) {
        addReferenceToCanvas(MMModelType.PHOTO_MARKUP, solneZaUuid, getSolneZaReferences());
    }

    public void addSketchReferenceToCanvas(String sketchUuid) {
        addReferenceToCanvas(MMModelType.SKETCH, sketchUuid, getSketchReferences());
    }

    public void addNoteReferenceToCanvas(String noteUuid) {
        addReferenceToCanvas(MMModelType.NOTE, noteUuid, getNoteReferences());
    }

    /**
     * Works on a copy of the stored list and writes it back with addReference. With stored [a, b],
     * uuid b leaves [a, b] and uuid c gives [a, b, c]; a null uuid changes nothing. No undo entry
     * is recorded.
     */
    private void addReferenceToCanvas(MMModelType type, String uuid, List<String> inMemory) {
        if (uuid == null) {
            return;
        }
        List<String> ids = new ArrayList<>(getReferences(type));
        if (!ids.contains(uuid)) {
            ids.add(uuid);
        }
        addReference(type, ids);
        if (!inMemory.contains(uuid)) {
            inMemory.add(uuid);
        }
    }

    /**
     * Replaces a null list, which the full constructor can leave, with an empty one, and returns
     * the live list, so callers' changes affect this canvas.
     */
    public List<String> getNoteReferences() {
        if (noteReferences == null) {
            noteReferences = new ArrayList<>();
        }

        return noteReferences;
    }

    /**
     * Throws NullPointerException when attachableProperties is null; init() creates it.
     */
    public UCPoint getOrigin() {
        return this.attachableProperties.getOriginUCPoint();
    }

    /**
     * Same lazy creation as getNoteReferences, returning the live list.
     */
    public List<String> getSolneZaReferences() {
        if (solneZaReferences == null) {
            solneZaReferences = new ArrayList<>();
        }

        return solneZaReferences;
    }

    public List<MMSolneZa> getPictureList() {
        return this.pictureList;
    }

    /**
     * x carries the width and y the height, both taken from rawSize.
     */
    public CGPoint getRawSize() {
        return CGPoint.Make(rawSize[0], rawSize[1]);
    }

    /**
     * Same lazy creation as getNoteReferences, returning the live list.
     */
    public List<String> getSketchReferences() {
        if (sketchReferences == null) {
            sketchReferences = new ArrayList<>();
        }

        return sketchReferences;
    }

    /**
     * True when the workspace holds no sketch, note or photo markup.
     */
    public boolean isEmpty() {
        return getSketchReferences().isEmpty() && getNoteReferences().isEmpty() && getSolneZaReferences().isEmpty();
    }

    /**
     * Instance wrapper around the static project lookup; it uses none of this canvas's own state.
     */
    public List<CanvasModel> getSubCanvasName(String uuid) {
        return CanvasModel.getSubCanvasOverView(uuid);
    }

    public float[][] getViewRect() {
        return this.viewRect;
    }

    /**
     * Builds a new UCRect from viewRect on each call. When viewRect is null it returns the last
     * cached rectangle, which is null if none was ever set. Example: [[10, 20], [300, 400]] gives
     * origin (10, 20) and size 300 by 400.
     */
    public UCRect getViewUCRect() {
        if (getViewRect() != null) {
            viewUCRect = new UCRect();
            viewUCRect.origin = UCPoint.Make(getViewRect()[0][0], getViewRect()[0][1]);
            viewUCRect.size = UCSize.Make(getViewRect()[1][0], getViewRect()[1][1]);
        }
        return viewUCRect;
    }

    /**
     * Only fills gaps: existing properties and a non-zero raw size are kept. A raw size of 0 by 0
     * becomes 27 by 27, both in rawSize and in the attachable size.
     */
    public void init() {
        if (this.attachableProperties == null) {
            this.attachableProperties = new MMAttachableProperties();
        }
        if (rawSize == null) {
            rawSize = new float[2];
        }
        if (rawSize[0] == 0 && rawSize[1] == 0) {
            setRawSize(27.0F, 27.0F);
            if (this.attachableProperties != null) {
                this.attachableProperties.setSizeUCSize(UCSize.Make(27.0, 27.0));
            }
        }
    }

    /**
     * Loads each referenced sketch from storage and stops at the first one reporting a pending
     * download. Returns false when no sketch is referenced or none that loads is pending.
     */
    public boolean isAttachedSolneZaDownloadPending() {
        boolean result = false;
        for (String sketchuuid : getSketchReferences()) {
            MMSketch sketch = MMSketch.load(sketchuuid);
            if (sketch != null && sketch.isAttachedSolneZaImageDownloadPending()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean isOfflineOnly() {
        return isOfflineOnly;
    }

    public boolean getSoftDeleted() {
        return softDeleted;
    }

    public void setSoftDeleted(boolean softDeleted) {
        this.softDeleted = softDeleted;
    }

    @Nullable
    public Boolean getHomeCanvas() {
        return homeCanvas;
    }

    public void setHomeCanvas(@Nullable Boolean homeCanvas) {
        this.homeCanvas = homeCanvas;
    }

    public String getEditModeDate() {
        return editModeDate;
    }

    public void setEditModeDate(String editModeDate) {
        this.editModeDate = editModeDate;
    }

    public CanvasSyncStatusType getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(CanvasSyncStatusType syncStatus) {
        this.syncStatus = syncStatus;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Same early-exit scan over the photo markup references, loading each model by UUID; a
     * reference that loads as null counts as not pending.
     */
    public boolean isWorkspaceSolneZaDownloadPending() {
        boolean result = false;
        for (String uuid : getSolneZaReferences()) {
            MMSolneZa solneZa = MMSolneZa.getSolneZaModel(uuid);
            if (solneZa != null && solneZa.isImageDownloadFromCloudPending()) {
                result = true;
                break;
            }
        }
        return result;
    }

    // -----------------------------------------------
    // Helper methods.

    public void removeNoteReferenceId(String noteUUID) {

        // Counterpart of deleteNoteReferenceId without the callback; records ADD_NOTE so undo adds
        // the note back.
        if (this.noteReferences.contains(noteUUID)) {
            if (this.undoManager != null) {
                this.undoManager.record(new CanvasModel.UndoEntry(this,
                        "Remove note",
                        CanvasModel.UndoEntry.ADD_NOTE,
                        noteUUID));
            }

            noteReferences.remove(noteUUID);
        }
    }

    /**
     * Returns whether a picture was taken out. With an empty pictureList it only drops the UUID
     * from solneZaReferences and returns true even if the UUID was not listed. Otherwise it
     * matches by equals, then by UUID, and returns false when nothing matches. Each removal
     * records ADD_PHOTO_MARKUP and, unlike deletePictureModel, makes no callback.
     */
    public boolean removePictureModel(MMSolneZa photo) {
        boolean removeStatus = false;
        if (null == photo) {
            return removeStatus;
        }
        if (pictureList.isEmpty()) {
            registerUndoAddPicture(photo);
            solneZaReferences.remove(photo.getUUID());
            return true;
        } else if (pictureList.contains(photo)) {
            String uuid = photo.getUUID();
            registerUndoAddPicture(photo);
            solneZaReferences.remove(uuid);
            return pictureList.remove(photo);
        } else {
            for (MMSolneZa element : pictureList) {
                if (element != null && element.getUUID() != null && element.getUUID().equals(photo.getUUID())) {
                    String uuid = photo.getUUID();
                    registerUndoAddPicture(photo);
                    solneZaReferences.remove(uuid);
                    removeStatus = pictureList.remove(element);
                    break;
                }
            }
            return removeStatus;
        }
    }

    /**
     * Expects a non-null sketch, since its UUID is read first. Does nothing for ids that are not
     * listed; otherwise records ADD_SKETCH and tells the callback when one is set.
     */
    public void removeSketchReferenceId(MMSketch sketch) {

        String sketchUUID = sketch.getUUID();
        if (sketchReferences == null || !sketchReferences.contains(sketchUUID)) {
            return;
        }

        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Remove sketch", UndoEntry.ADD_SKETCH, sketch));
        }

        sketchReferences.remove(sketchUUID);
        if (sketchCallback != null) {
            this.sketchCallback.onSketchDeleted(sketch);
        }

    }

    /**
     * Does nothing without a UUID. A user modification stamps the current time on the canvas and,
     * through a blocking load, on project projectUUID. With updateBORef false the in-memory lists
     * overwrite the references map; with true the map is saved as it is. Offline-only canvases go
     * through updateCanvasWithCloudData, others are saved straight away.
     */
    public void saveCanvas(final FileDataSource persistenceLayer, boolean isUserModification,
                           String projectUUID, boolean updateBORef) {
        if (getUUID() != null) {
            if (isUserModification) {
                setModifiedDate(DateUtils.getCurrentDateTime());
                updateParentModifiedDate(projectUUID);
            }
            if (!updateBORef) {
                this.addReference(MMModelType.SKETCH, getSketchReferences());
                this.addReference(MMModelType.PHOTO_MARKUP, getSolneZaReferences());
                this.addReference(MMModelType.NOTE, getNoteReferences());
            }
            if (isOfflineOnly()) {
                updateCanvasWithCloudData(persistenceLayer, isUserModification);
            } else {
                saveUpdatedCanvas(persistenceLayer);
            }
        }
    }


    // --------------------------------------------------------------
    // Save & update.


    public void saveUpdatedCanvas(FileDataSource persistenceLayer) {
        // Writes Canvas/<uuid>.json. Gson leaves out transient fields by default, which keeps the
        // in-memory lists, pictures, callback and cached rectangle out of the file;
        // CanvasExclStrategy adds its own exclusions.
        File file = FileUtils.getSubdirectory("Canvas");
        File fileDir = new File(file, String.format("%s%s", getUUID(), ".json"));
        String path = fileDir.getAbsolutePath();
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new CanvasExclStrategy())
                .create();
        persistenceLayer.saveToFile(path, this, gson);
    }

    public void setAttachableProperties(MMAttachableProperties attachableProperties) {
        this.attachableProperties = attachableProperties;
    }

    /**
     * Copies into the existing list rather than replacing it, so lists already handed out stay
     * linked to this canvas. Duplicates in the input are dropped, for example [a, b, a] gives [a,
     * b], and a null or empty input leaves the list empty.
     */
    public void setNoteReferences(List<String> noteReferences) {
        this.noteReferences.clear();
        if (noteReferences != null && !noteReferences.isEmpty()) {
            for (int i = 0; i < noteReferences.size(); i++) {
                if (!this.noteReferences.contains(noteReferences.get(i)))
                    this.noteReferences.add(noteReferences.get(i));
            }
        }
    }

    public void setOfflineOnly(boolean offlineOnly) {
        isOfflineOnly = offlineOnly;
    }

    public void setOrigin(UCPoint origin) {
        this.attachableProperties.setOriginUCPoint(origin);
    }

    /**
     * Unlike setNoteReferences, copies the input without dropping duplicates.
     */
    public void setSolneZaReferences(List<String> solneZaReferences) {
        this.solneZaReferences.clear();
        this.solneZaReferences.addAll(solneZaReferences);
    }

    /**
     * Adds the id once, with no undo entry and no picture object.
     */
    public void setPictureReferenceId(String pictureId) {
        if (!this.solneZaReferences.contains(pictureId)) {
            this.solneZaReferences.add(pictureId);
        }
    }

    /**
     * Also sets the attachable size when properties exist, so the two sizes stay equal.
     */
    public void setRawSize(float width, float height) {
        if (rawSize[0] != width) {
            rawSize[0] = width;
        }

        if (rawSize[1] != height) {
            rawSize[1] = height;
        }
        if (this.attachableProperties != null) {
            this.attachableProperties.setSizeUCSize(UCSize.Make(width, height));
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setSketchCallback(ISketchFragmentCallback sketchCallback) {
        this.sketchCallback = sketchCallback;
    }

    public void setSketchReferences(List<String> sketchReferences) {
        this.sketchReferences.clear();
        this.sketchReferences.addAll(sketchReferences);
    }

    public void setViewRect(float[][] value) {
        this.viewRect = value;
    }

    /**
     * Stores the rectangle and mirrors it into viewRect as [[x, y], [width, height]], narrowing
     * the size to float; the argument and its origin and size must not be null.
     */
    public void setViewUCRect(UCRect viewUCRect) {
        this.viewUCRect = viewUCRect;
        float[][] viewRect = new float[2][2];
        viewRect[0][0] = this.viewUCRect.origin.x;
        viewRect[0][1] = this.viewUCRect.origin.y;
        viewRect[1][0] = (float) this.viewUCRect.size.getWidth();
        viewRect[1][1] = (float) this.viewUCRect.size.getHeight();
        setViewRect(viewRect);
    }

    /**
     * No-op for an id that is already listed. Records DELETE_NOTE so undo deletes the note again,
     * then calls onNoteAdded on the callback.
     */
    public void undeleteNoteReferencesID(String noteUUID) {

        if (noteReferences == null || noteReferences.contains(noteUUID)) {
            return;
        }

        if (this.undoManager != null) {
            this.undoManager.record(new CanvasModel.UndoEntry(this,
                    "Undelete note",
                    CanvasModel.UndoEntry.DELETE_NOTE,
                    noteUUID));
        }
        noteReferences.add(noteUUID);
        sketchCallback.onNoteAdded(noteUUID);

    }

    /**
     * Matches by equals, like addPictureModel. Records DELETE_PHOTO_MARKUP, adds the UUID once,
     * and calls onPictureAdded on the callback.
     */
    public void undeletePictureModel(MMSolneZa photo) {

        if (photo == null || pictureList.contains(photo)) {
            return;
        }

        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Undelete picture model",
                    UndoEntry.DELETE_PHOTO_MARKUP, photo));
        }

        pictureList.add(photo);
        String pictureUUID = photo.getUUID();
        if (!solneZaReferences.contains(pictureUUID)) {
            solneZaReferences.add(pictureUUID);
        }
        sketchCallback.onPictureAdded(photo);
    }

    // -------------------------------------------------------------
    // Private helper methods.

    private void updateParentModifiedDate(String projectUUID) {

        // blockingGet waits on the calling thread and returns null when the Maybe completes
        // without a project, which is checked below.
        ProjectModel projectModel = ProjectModel.getAsync(projectUUID).blockingGet();
        if (projectModel != null) {
            projectModel.setModifiedDate(DateUtils.getCurrentDateTime());
            projectModel.saveUpdatedProject(new GenericPersistenceLayer<>(ProjectModel.class));
        }

    }

    // --------------------------------------------------------------
    // Undo command.

    public static class UndoEntry implements UndoManager.Command {

        /**
         * Each mutator records the id whose execute undoes it: REMOVE_NOTE after an add, ADD_NOTE
         * after a remove, UNDELETE_NOTE after a delete and DELETE_NOTE after an undelete, with
         * ADD_SKETCH and DELETE_SKETCH and the photo markup ids in the same pattern. The called
         * method records the opposite entry again, so running an entry also records the step that
         * redoes it.
         */
        public static final int ADD_NOTE = 3;
        public static final int ADD_PHOTO_MARKUP = 5;
        public static final int ADD_SKETCH = 1;
        public static final int DELETE_NOTE = 8;
        public static final int DELETE_PHOTO_MARKUP = 10;
        public static final int DELETE_SKETCH = 2;
        public static final int REMOVE_NOTE = 4;
        public static final int REMOVE_PHOTO_MARKUP = 6;
        public static final int UNDELETE_NOTE = 7;
        public static final int UNDELETE_PHOTO_MARKUP = 9;
        private final String actionName;
        private final int actionId;
        /**
         * Arguments of the action; execute reads only data[0].
         */
        private final Object[] data;
        private final CanvasModel target;

        /**
         * Holds the target and the arguments as given; nothing runs until execute.
         */
        public UndoEntry(CanvasModel target, String actionName, int actionId, Object... data) {
            this.target = target;
            this.actionName = actionName;
            this.actionId = actionId;
            this.data = data;
        }

        @Override
        public void execute() {
            // data[0] holds a note UUID for the note ids, an MMSketch for the sketch ids and an
            // MMSolneZa for the photo ids. An id not listed here does nothing.
            switch (actionId) {
                case ADD_NOTE:
                    target.addNoteReferencesID(String.valueOf(data[0]), false);
                    break;
                case REMOVE_NOTE:
                    target.removeNoteReferenceId(String.valueOf(data[0]));
                    break;
                case UNDELETE_NOTE:
                    target.undeleteNoteReferencesID(String.valueOf(data[0]));
                    break;
                case DELETE_NOTE:
                    target.deleteNoteReferenceId(String.valueOf(data[0]));
                    break;
                case ADD_SKETCH:
                    target.addSketchReferenceId((MMSketch) data[0]);
                    break;
                case DELETE_SKETCH:
                    target.removeSketchReferenceId((MMSketch) data[0]);
                    break;
                case ADD_PHOTO_MARKUP:
                    target.addPictureModel((MMSolneZa) data[0]);
                    break;
                case REMOVE_PHOTO_MARKUP:
                    target.removePictureModel((MMSolneZa) data[0]);
                    break;
                case UNDELETE_PHOTO_MARKUP:
                    target.undeletePictureModel((MMSolneZa) data[0]);
                    break;
                case DELETE_PHOTO_MARKUP:
                    target.deletePictureModel((MMSolneZa) data[0]);
                    break;
            }
        }

        /**
         * Label passed in by the recording method, such as "Add note".
         */
        public String getActionName() {
            return actionName;
        }
    }
}
