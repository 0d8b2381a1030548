/*
 * Keeps each project as a JSON file named by its UUID in the "Project" subdirectory. Saves use a
 * Gson built with ProjectExclStrategy, while reads parse with a plain Gson. Static lookups list
 * that folder and parse file by file. The update methods work differently: they load the file
 * through a GenericPersistenceLayer, edit the loaded copy held in the model field, and save it
 * back to the same path from inside the load callback, so the save can only follow a successful
 * load. Canvas ids live in two places, the referencesIds list and the CANVAS entry of the
 * inherited references map. addCanvasReferences copies map to list, and addReference(CANVAS, ids)
 * copies list to map before a save.
 */
package com.bosch.ptmt.cysano.model.project;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.RxPersistence;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileDataSource;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.project.AuthorizedUsersBean;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.model.strategy.ProjectExclStrategy;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import io.reactivex.Maybe;

import app.measure.MeasureUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.util.ImageUtils;
import app.util.FileUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;

import util.io.CommonUtils;

/**
 * Extends OverviewItem, whose name, uuid, dates, modelType, imageFilename and references map this
 * class sets directly.
 */
public class ProjectModel extends OverviewItem {

    @Exclude
    private static final String TAG = "ProjectModel";

    /**
     * Read and written under the key clientDetails by both Gson and Moshi.
     */
    @SerializedName("clientDetails")
    @Json(name = "clientDetails")
    private ProjectCustomerModel projectCustomerModel;

    /**
     * Working list of canvas ids, separate from the references map; addCanvasReferences fills it
     * from the map, and saveProject and updateProjectWithNewCanvas push it back before writing.
     */
    @Exclude
    private List<String> referencesIds = new ArrayList<>();

    @SerializedName("authorizedUsers")
    private AuthorizedUsersBean authorizedUsers;

    /**
     * Holds the copy loaded by updateEditedProject or updateProject, or the home workspace found
     * by updateHomeScreenProjectModel; read and written through the static getModel and setModel.
     */
    @Exclude
    private ProjectModel model;

    /**
     * True both from this initializer and from the no-argument constructor; the seven-argument
     * constructor keeps it, and only the eight-argument one or setOfflineOnly changes it.
     */
    @SerializedName("isOfflineOnly")
    private boolean isOfflineOnly = true;
    @SerializedName("softDeleted")
    private boolean softDeleted;
    /**
     * When the item entered edit mode; empty or null when it is not in edit mode.
     */
    @SerializedName("editModeDate")
    private String editModeDate;
    @Exclude
    private CanvasSyncStatusType syncStatus;

    @SerializedName("readOnly")
    private boolean readOnly = false;

    @SerializedName("isHomeWorkspace")
    private boolean isHomeWorkspace;

    @SerializedName("isDemo")
    private boolean isDemo;

    /**
     * Each date comes from its own call to DateUtils.getCurrentDateTime.
     */
    public ProjectModel() {
        this.modelType = "project";
        this.createdDate = DateUtils.getCurrentDateTime();
        this.modifiedDate = DateUtils.getCurrentDateTime();
        this.isOfflineOnly = true;
    }

    /**
     * Leaves isOfflineOnly at its initializer value true. It keeps the caller's list object as
     * referencesIds, so setCanvasReferencesIds later clears and refills that same list.
     */
    public ProjectModel(String projectName, String createDate, String updatedDate, String projectImageFileName, String uuid, List<String> referencesIds, ProjectCustomerModel projectCustomerModel) {
        super();
        this.name = projectName;
        this.modifiedDate = updatedDate;
        this.createdDate = createDate;
        this.imageFilename = projectImageFileName;
        this.uuid = uuid;
        this.referencesIds = referencesIds;
        this.projectCustomerModel = projectCustomerModel;
        this.modelType = "project";
    }

    /**
     * As the constructor above, with the offline-only flag set as given.
     */
    public ProjectModel(String projectName, String createDate, String updatedDate, String projectImageFileName, String uuid, List<String> referencesIds, ProjectCustomerModel projectCustomerModel, boolean isOfflineOnly) {
        this(projectName, createDate, updatedDate, projectImageFileName, uuid, referencesIds, projectCustomerModel);
        setOfflineOnly(isOfflineOnly);
    }

    /**
     * Throws Gson's JsonSyntaxException on malformed text; getAllMainProjects and getProjectModel
     * catch it, the other folder scans do not.
     */
    public static ProjectModel fromProjectJSON(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, ProjectModel.class);
    }

    /**
     * Writes this model to Project/<uuid>.json, and the result goes to the data source's own
     * observers. The references map is written as it stands, whereas saveProject first copies
     * referencesIds into it.
     */
    public void saveUpdatedProject(FileDataSource dataSource) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        File outFile = new File(projectFolder, getUUID() + ".json");
        Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
        dataSource.saveToFile(outFile.getAbsolutePath(), this, gson);
    }

    /**
     * UUID.fromString throws on a malformed id before anything is written. The model stores the
     * lowercase canonical form and the file name uses that same form, so it matches getUUID().
     * The model is returned right away, and the save result reaches only the observers on the
     * given layer.
     */
    public static ProjectModel createProjectWithName(String projectUUID, String projectName, String projectImageName,
            GenericPersistenceLayer<ProjectModel> genericPersistenceLayer, boolean isHomeWorkspace, boolean isDemo) {
        List<String> canvasReferenceIds = new ArrayList<>();
        ProjectModel newProject = new ProjectModel(projectName, DateUtils.getCurrentDateTime(), DateUtils.getCurrentDateTime(), projectImageName,
                UUID.fromString(projectUUID).toString(), canvasReferenceIds, null);
        // Both flags are set before the save so they are part of the written file.
        newProject.setIsHomeWorkspaces(isHomeWorkspace);
        newProject.setIsDemo(isDemo);
        File projectFolder = FileUtils.getSubdirectory("Project");
        File outFile = new File(projectFolder, newProject.getUUID() + ".json");
        Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
        genericPersistenceLayer.saveToFile(outFile.getAbsolutePath(), newProject, gson);
        return newProject;
    }


    /**
     * Creates and saves a project file for a new canvas
     *
     * @param projectUUID               the uuid of the project
     * @param createCanvasReferenceUUID the canvas ref ids
     * @param canvasImageName           the thumbnail of the canvas
     */
    private void createProject(String projectName, String updatedDate, List<String> createCanvasReferenceUUID,
            String projectUUID, String canvasImageName, String createDate,
            ProjectCustomerModel projectCustomerModel, Context context) {
        // The canvas ids reach referencesIds through the constructor (the caller's list itself)
        // and the CANVAS map entry through addReference below.
        ProjectModel newProject = new ProjectModel(projectName, createDate, updatedDate, canvasImageName,
                UUID.fromString(projectUUID).toString(), createCanvasReferenceUUID, projectCustomerModel);
        if (canvasImageName != null) {
            newProject.setImageFilename(canvasImageName);
        }
        newProject.addReference(MMModelType.CANVAS, createCanvasReferenceUUID);
        File projectFolder = FileUtils.getSubdirectory("Project");
        File outFile = new File(projectFolder, newProject.getUUID() + ".json");
        // Each call gets its own layer; only a failed save is observed and logged with the
        // context, and success is not reported.
        GenericPersistenceLayer<ProjectModel> persistence = new GenericPersistenceLayer<>(ProjectModel.class);
        persistence.addSaveDataObserver(
                new SaveDataObserverAdapter() {
                    @Override
                    public void onSaveFailure(Throwable throwable) {
                        CommonUtils.logWrappedError(throwable, context, getClass().getName());
                    }
                });
        Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
        persistence.saveToFile(outFile.getAbsolutePath(), newProject, gson);

    }

    public AuthorizedUsersBean getAuthorizedUsers() {
        return authorizedUsers;
    }

    public void setAuthorizedUsers(AuthorizedUsersBean authorizedUsers) {
        this.authorizedUsers = authorizedUsers;
    }

    public List<String> getCanvasReferencesIds() {
        return referencesIds;
    }

    /**
     * Refills the existing list in place, so anyone holding getCanvasReferencesIds sees the new
     * ids; null leaves the list as it is.
     */
    public void setCanvasReferencesIds(List<String> canvasReferences) {
        if (canvasReferences != null) {
            referencesIds.clear();
            referencesIds.addAll(canvasReferences);
        } else {
            referencesIds.addAll(new ArrayList<>());
        }
    }

    /**
     * Appends only when absent, keeping the list free of duplicates added this way.
     */
    public void setCanvasReferencesId(String referenceId) {
        if (!referencesIds.contains(referenceId)) {
            referencesIds.add(referenceId);
        }
    }

    /**
     * The canvas ids of the persisted references map (the stored list itself); empty when there are none.
     */
    public List<String> canvasReferences() {
        return getReferences(MMModelType.CANVAS);
    }

    /**
     * Adds the canvas id once, to the references map and to the canvas reference ids.
     */
    public void addCanvasReferenceToProject(String canvasUuid) {
        // Works on a copy of the stored ids, then hands the combined list to addReference.
        // Example: stored [a] and canvasUuid b passes [a, b]; canvasUuid a passes [a] unchanged.
        List<String> ids = new ArrayList<>(canvasReferences());
        if (!ids.contains(canvasUuid)) {
            ids.add(canvasUuid);
        }
        addReference(MMModelType.CANVAS, ids);
        setCanvasReferencesId(canvasUuid);
    }

    /**
     * Removes the canvas id from the references map and from the canvas reference ids.
     */
    public void removeCanvasReferenceFromProject(String canvasUuid) {
        // List.remove ignores an id that is not present, so removing an unknown canvas changes
        // nothing.
        canvasReferences().remove(canvasUuid);
        referencesIds.remove(canvasUuid);
    }

    /**
     * Parses one file and, when the authorized users or their owner are missing, sets a bean whose
     * owner is an empty string so later getOwner calls get a non-null value. With isHomeWorkspaces
     * true every project is added; with false the home workspace project is left out. A null parse
     * result throws on getAuthorizedUsers, which the caller catches.
     */
    private static void addModelByFilename(File projectFolder, String filename, boolean isHomeWorkspaces,
            List<ProjectModel> projectModelList) {
        String jsonFile = FileUtils.readFile(new File(projectFolder + "/" + filename));
        ProjectModel projectModel = fromProjectJSON(jsonFile);
        if (projectModel.getAuthorizedUsers() == null || projectModel.getAuthorizedUsers().getOwner() == null) {
            AuthorizedUsersBean authorizedUsersBean = new AuthorizedUsersBean();
            authorizedUsersBean.setOwner("");
            projectModel.setAuthorizedUsers(authorizedUsersBean);
        }
        if (isHomeWorkspaces) {
            projectModelList.add(projectModel);
            return;
        }
        if (!projectModel.isHomeWorkspace()) {
            projectModelList.add(projectModel);
        }
    }
    /**
     * listFiles returns null when the folder cannot be listed, and requireNonNull then throws. A
     * null or malformed file is skipped and the scan goes on with the next one. The order follows
     * listFiles, which is not sorted.
     */
    public static List<ProjectModel> getAllMainProjects(boolean isHomeWorkspace) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        List<ProjectModel> projectModelList = new ArrayList<>();
        // The outer catch takes the exception from requireNonNull, so an unlistable folder gives
        // an empty list instead of an exception.
        try {
            for (File projectFile : Objects.requireNonNull(projectFolder.listFiles())) {
                String filename = projectFile.getName();
                try {
                    addModelByFilename(projectFolder, filename, isHomeWorkspace, projectModelList);
                } catch (Exception e) {
                    // A file that can't be read or parsed is skipped.
                }
            }
        } catch (Exception e) {
        }
        return projectModelList;
    }

    /**
     * Load a project by the filename
     *
     * @param filename the UUID of the project
     * @param dataSource the data source that loads the project file
     */
    public static void getProjectByID(String filename, FileDataSource dataSource) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        try {
            // ".json" is appended only if the path does not already contain it anywhere, including
            // in folder names. The loaded model reaches the observers of dataSource, and errors thrown
            // here are swallowed.
            String filePath = MessageFormat.format("{0}{1}{2}", projectFolder, "/", filename);
            // Example: filename abc gives Project/abc, which becomes Project/abc.json; abc.json is
            // left as is.
            if (!filePath.contains(".json")) {
                filePath = String.format("%s%s", filePath, ".json");
            }
            dataSource.loadFromFile(filePath);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same Project/<uuid>.json path as the other lookups and leaves the load to
     * RxPersistence.maybeLoad.
     */
    public static Maybe<ProjectModel> getAsync(@NonNull String projectUUID) {
        File projectFile = getProjectFile(projectUUID);
        return RxPersistence.maybeLoad(ProjectModel.class, projectFile);
    }

    private static File getProjectFile(@NonNull String projectUUID) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        return new File(projectFolder, projectUUID + ".json");
    }

    /**
     * Reads synchronously and copies the CANVAS map entry into referencesIds before returning. Any
     * read or parse failure gives null, including a null parse result failing in
     * addCanvasReferences.
     */
    public static ProjectModel getProjectModel(String filename) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        ProjectModel projectModel;
        try {
            String filePath = projectFolder + "/" + filename;
            if (!filePath.contains(".json")) {
                filePath = filePath.concat(".json");
            }
            String jsonFile = FileUtils.readFile(new File(filePath));
            projectModel = fromProjectJSON(jsonFile);
            projectModel.addCanvasReferences();
            return projectModel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call rescans the whole folder through getDemoProject, which throws when the folder
     * cannot be listed or a file is malformed. The new ProjectModel serves only to call that
     * instance method.
     */
    public static boolean isDemoProject(String uuid) {
        ProjectModel projectModel = new ProjectModel().getDemoProject();
        if (projectModel != null) {
            projectModel.addCanvasReferences();
            return new ArrayList<>(projectModel.getCanvasReferencesIds()).contains(uuid);
        }
        return false;
    }

    /**
     * With skipCanvasReferences false, referencesIds is first copied into the CANVAS entry so that
     * ids added through setCanvasReferencesId are written; with true, the map is saved as loaded.
     */
    public static void saveProject(ProjectModel projectModel, FileDataSource dataSource, boolean skipCanvasReferences) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        File outFile = new File(projectFolder, projectModel.getUUID() + ".json");
        if (!skipCanvasReferences) {
            projectModel.addReference(MMModelType.CANVAS, projectModel.getCanvasReferencesIds());
        }
        Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
        dataSource.saveToFile(outFile.getAbsolutePath(), projectModel, gson);
    }

    public ProjectCustomerModel getProjectCustomerModel() {
        return projectCustomerModel;
    }

    /**
     * Returns null until setModel or updateHomeScreenProjectModel has stored a model in the given
     * instance.
     */
    public static ProjectModel getModel(ProjectModel projectModel) {
        return projectModel.model;
    }

    /**
     * Update an edited project
     *
     * @param model1 the model whose changes are saved
     */
    public void updateEditedProject(final ProjectModel model1, final Context context) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        File file = new File(projectFolder + "/" + model1.getUUID() + ".json");

        GenericPersistenceLayer<ProjectModel> persistence = new GenericPersistenceLayer<>(ProjectModel.class);
        // The save runs inside the load callback, so it happens only after a successful load and
        // overwrites the same file; a failed load is logged and nothing is written.
        persistence.addLoadDataObserver(new LoadDataObserver() {

            @Override
            public void onLoadDataSuccess(DataItem dataItem) {
                setModel(ProjectModel.this, (ProjectModel) dataItem);
                // The loaded copy takes model1's uuid and customer and a fresh modified date; its
                // other loaded fields are kept.
                getModel(ProjectModel.this).setUUID(model1.getUUID());
                getModel(ProjectModel.this).setProjectCustomerModel(model1.getProjectCustomerModel());
                getModel(ProjectModel.this).setModified(true);
                ProjectModel.this.addCanvasReferences();
                getModel(ProjectModel.this).setProjectCustomerModel(model1.getProjectCustomerModel());

                SaveDataObserverAdapter adapter = new SaveDataObserverAdapter() {
                    @Override
                    public void onSaveFailure(Throwable throwable) {
                        CommonUtils.logWrappedError(throwable, context, getClass().getName());
                    }
                };
                // Registered before saveToFile so that a failure of this save is logged.
                persistence.addSaveDataObserver(adapter);
                Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
                persistence.saveToFile(file.getAbsolutePath(), getModel(ProjectModel.this), gson);
            }

            @Override
            public void onLoadFailure(Throwable throwable) {
                MeasureUtils.logImportError(throwable, context, getClass().getName());
            }
        });
        persistence.loadFromFile(file.getAbsolutePath());
    }

    public static void setModel(ProjectModel projectModel, ProjectModel model) {
        projectModel.model = model;
    }

    public void addReferenceIDToProject(Context context, String updatedDate, List<String> canvasRefIds, String projectName, String ID,
            String canvasThumbName, String createDate, ProjectCustomerModel projectCustomerModel) {
        createProject(projectName, updatedDate, canvasRefIds, ID, canvasThumbName, createDate, projectCustomerModel, context);
    }

    /**
     * Finds the CANVAS entry by comparing key strings and copies it into referencesIds. With no
     * such entry, or a null value, referencesIds stays unchanged.
     */
    public void addCanvasReferences() {
        Map<String, List<String>> referencesList = getReferences();
        for (Map.Entry<String, List<String>> pair : referencesList.entrySet()) {
            if (pair.getKey().equals(MMModelType.CANVAS.getValue())) {
                setCanvasReferencesIds(pair.getValue());
            }
        }
    }

    public void setProjectCustomerModel(ProjectCustomerModel projectCustomerModel) {
        this.projectCustomerModel = projectCustomerModel;
    }

    /**
     * False does nothing; the method only ever moves modifiedDate to now and never clears it.
     */
    public void setModified(boolean setModified) {
        if (setModified)
            modifiedDate = DateUtils.getCurrentDateTime();
    }

    /**
     * Update project when content changed
     *
     * @param imageName   - project image name
     * @param thumbImage  - project bitmap
     * @param context     - current context
     * @param projectUUID - uuid of the project to update
     */
    public void updateProject(final String imageName, final Bitmap thumbImage, final Context context, final String projectUUID) {
        // Works like updateEditedProject: load, then edit and save from the callback. With a
        // bitmap, the PNG is written as imageName and the model stores imageName.png (thumb1 gives
        // thumb1.png). With null, ThumbImages/thumb1.png is deleted and the image name is set to
        // an empty string.
        File projectFolder = FileUtils.getSubdirectory("Project");
        final File file = new File(projectFolder + "/" + projectUUID + ".json");

        GenericPersistenceLayer<ProjectModel> persistence = new GenericPersistenceLayer<>(ProjectModel.class);
        persistence.addLoadDataObserver(new LoadDataObserver() {

            @Override
            public void onLoadDataSuccess(DataItem dataItem) {
                setModel(ProjectModel.this, (ProjectModel) dataItem);
                // The loaded copy takes projectUUID and a fresh modified date before the thumbnail
                // step.
                getModel(ProjectModel.this).setUUID(projectUUID);
                getModel(ProjectModel.this).setModified(true);
                addReference(MMModelType.CANVAS, getCanvasReferencesIds());


                if (thumbImage != null) {
                    ImageUtils.saveThumbnailPng(imageName, thumbImage);
                    getModel(ProjectModel.this).setImageFilename(imageName + ".png");
                } else {
                    // removes the stored thumbnail; the formatted message is not used
                    File thumbFolder = FileUtils.getSubdirectory("ThumbImages");
                    File thumbFile = new File(thumbFolder, imageName + ".png");
                    String.format("File %s was deleted: %s", thumbFile, Boolean.valueOf(thumbFile.delete()));
                    getModel(ProjectModel.this).setImageFilename("");
                }
                SaveDataObserverAdapter adapter = new SaveDataObserverAdapter() {
                    @Override
                    public void onSaveFailure(Throwable throwable) {
                        CommonUtils.logWrappedError(throwable, context, getClass().getName());
                    }
                };
                persistence.addSaveDataObserver(adapter);
                Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
                persistence.saveToFile(file.getAbsolutePath(), getModel(ProjectModel.this), gson);
            }

            @Override
            public void onLoadFailure(Throwable throwable) {
                MeasureUtils.logImportError(throwable, context, getClass().getName());
            }
        });
        persistence.loadFromFile(file.getAbsolutePath());

    }

    /**
     * Acts on the argument rather than on this: it copies referencesIds into the CANVAS entry,
     * sets the modified date to now, and writes through the data source.
     */
    public void updateProjectWithNewCanvas(ProjectModel projectModel, FileDataSource dataSource) {
        File projectFolder = FileUtils.getSubdirectory("Project");
        File outFile = new File(projectFolder, projectModel.getUUID() + ".json");
        projectModel.addReference(MMModelType.CANVAS, projectModel.getCanvasReferencesIds());
        projectModel.setModifiedDate(DateUtils.getCurrentDateTime());
        Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
        dataSource.saveToFile(outFile.getAbsolutePath(), projectModel, gson);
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

    public void setOfflineOnly(boolean isOfflineOnly) {
        this.isOfflineOnly = isOfflineOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Returns the first home-workspace project in listFiles order. Nothing is caught here, so an
     * unlistable folder or a malformed file throws out of this method.
     */
    public static ProjectModel getInternalProject() {
        File projectFolder = FileUtils.getSubdirectory("Project");
        for (File projectFile : Objects.requireNonNull(projectFolder.listFiles())) {
            String filename = projectFile.getName();
            String jsonFile = FileUtils.readFile(new File(String.format("%s%s%s", projectFolder, "/", filename)));
            ProjectModel projectModel = fromProjectJSON(jsonFile);
            if (projectModel != null && projectModel.isHomeWorkspace()) {
                return projectModel;
            }
        }
        return null;
    }

    public boolean isHomeWorkspace() {
        return isHomeWorkspace;
    }

    public void setIsHomeWorkspaces(boolean isHomeWorkspaces) {
        this.isHomeWorkspace = isHomeWorkspaces;
    }

    /**
     * Puts the home workspace into the model field, removes each given canvas id from it, and
     * writes it back to its own file with failures logged. Without a home workspace nothing is
     * changed or written; an empty id list still rewrites the file.
     */
    public void updateHomeScreenProjectModel(List<String> canvasesIDs, Context context) {
        model = getInternalProject();
        if (model != null) {
            for (String canvasID : canvasesIDs) {
                model.removeSingleReference(canvasID);
            }

            File projectFolder = FileUtils.getSubdirectory("Project");
            File outFile = new File(projectFolder, model.getUUID() + ".json");
            GenericPersistenceLayer<ProjectModel> persistence = new GenericPersistenceLayer<>(ProjectModel.class);
            persistence.addSaveDataObserver(new SaveDataObserverAdapter() {
                @Override
                public void onSaveFailure(Throwable throwable) {
                    CommonUtils.logWrappedError(throwable, context, getClass().getName());
                }
            });
            Gson gson = new GsonBuilder().setExclusionStrategies(new ProjectExclStrategy()).create();
            persistence.saveToFile(outFile.getAbsolutePath(), model, gson);
        }
    }

    /**
     * Returns the first project with isDemo set, in listFiles order. As in getInternalProject,
     * exceptions from listing or parsing propagate.
     */
    public ProjectModel getDemoProject() {
        File projectFolder = FileUtils.getSubdirectory("Project");
        for (File projectFile : Objects.requireNonNull(projectFolder.listFiles())) {
            String filename = projectFile.getName();
            String jsonFile = FileUtils.readFile(new File(projectFolder + "/" + filename));
            ProjectModel projectModel = fromProjectJSON(jsonFile);
            if (projectModel != null && projectModel.getIsDemo())
                return projectModel;
        }
        return null;
    }

    public boolean getIsDemo() {
        return isDemo;
    }

    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }
}
