/*
 * Manages project JSON files in the "Project" files subdirectory. getProjectModel loads each file
 * into a ProjectModel, and the other methods filter those models by home-workspace, offline-only,
 * demo and read-only flags or delete projects, canvases, sketches, notes and pictures. The
 * cloud-reconcile methods collect UUIDs from lists of cloud models and delete local items whose
 * UUIDs are missing from those lists, except items marked offline-only. Every public scan lists
 * the directory again and parses each file, so results reflect what is on disk at that moment.
 * Deleting a project also removes its thumbnail, named "<uuid>.png".
 */
package com.bosch.ptmt.cysano.data.business;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel;
import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel;
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.DBHandler;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.util.FileUtils;
import app.util.AndroidUtils;

import app.util2.DateUtils;

import app.di4.CloudSyncPreferences;

public class ProjectBusinessExt {

    private static final String LOG_TAG = "MeasureOn";

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private ProjectBusinessExt() {
    }

    /**
     * Records a deleted project in the cloud database: first its UUID, then each of its canvas
     * UUIDs under that project, all using the connection's disposable.
     */
    private static void addDeletedPersistableItemsToDb(final ProjectModel deletedProject, final CloudDatabase cloudDatabase,
                                                       final ConnectionLiveData connectionLiveData) {
        DBHandler.addProject(deletedProject.getUUID(), connectionLiveData.getDisposable(), cloudDatabase);

        deletedProject.addCanvasReferences();
        List<String> canvasReferences = deletedProject.getCanvasReferencesIds();
        for (String canvasUUID : canvasReferences) {
            DBHandler.addCanvas(deletedProject.getUUID(), canvasUUID, connectionLiveData.getDisposable(), cloudDatabase);
        }
    }

    /**
     * Linear search of the cloud list by project UUID; an empty list returns false.
     */
    private static boolean any(List<CloudProjectModel> cloudProjects, String projectUUID) {
        if (cloudProjects.isEmpty()) {
            return false;
        } else {
            for (CloudProjectModel allProject : cloudProjects) {
                if (allProject.getUUID().equals(projectUUID)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns TRUE as soon as it meets a read-only project, or a home workspace that references a
     * read-only canvas. Canvas references that fail to load are skipped.
     */
    public static Boolean containReadOnly() {
        File projectDir = FileUtils.getSubdirectory("Project");
        File[] files = projectDir.listFiles();

        for (File file : files) {
            ProjectModel project = ProjectModel.getProjectModel(file.getName());

            if (project.isReadOnly()) {
                return Boolean.TRUE;
            } else if (project.isHomeWorkspace()) {
                project.addCanvasReferences();
                List<String> canvasReferences = project.getCanvasReferencesIds();
                for (String s : canvasReferences) {
                    CanvasModel canvas = CanvasModel.getCanvasModel(s);
                    if (canvas != null && canvas.isReadOnly()) {
                        return Boolean.TRUE;
                    }
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Removes each canvas JSON and its reference from the project first, then deletes the project
     * JSON and the "<uuid>.png" thumbnail.
     */
    private static void delete(ProjectModel p) {
        p.addCanvasReferences();
        List<String> canvasReferences = p.getCanvasReferencesIds();

        for (String reference : canvasReferences) {
            p.removeCanvasJson(reference, false);
            p.removeReference(reference);
        }

        FileUtils.deleteJson("Project", p.getUUID());
        FileUtils.deleteThumbnail(String.format("%s%s", p.getUUID(), ".png"));
    }

    /**
     * Deletes every project on disk, home workspace included, and then records each deleted
     * project and its canvases in the cloud database.
     */
    public static void deleteAll(CloudDatabase cloudDatabase, ConnectionLiveData connectionLiveData) {
        File projectDir = FileUtils.getSubdirectory("Project");
        File[] files = projectDir.listFiles();

        for (File file : files) {
            ProjectModel project = ProjectModel.getProjectModel(file.getName());
            delete(project);
            addDeletedPersistableItemsToDb(project, cloudDatabase, connectionLiveData);
        }
    }

    private static void deleteCanvas(String canvasUUID) {
        CanvasModel canvas = CanvasModel.getCanvasModel(canvasUUID);

        if (canvas != null) {
            canvas.removeCanvasJson(canvasUUID, false);
        }
    }

    public static void deleteFile(ProjectModel localProject) {
        FileUtils.deleteJson("Project", localProject.getUUID());
    }

    /**
     * Deletes local notes whose IDs are missing from the cloud list. Notes that fail to load, or
     * that are offline-only, are kept. Example: local [a, b], cloud [b] deletes only a, if a is
     * synced.
     */
    private static void deleteNote(List<String> localNoteReferencesIds, List<String> cloudNoteReferences,
                                   NoteRepository noteRepository) {
        for (String localNoteReferencesId : localNoteReferencesIds) {
            if (!cloudNoteReferences.contains(localNoteReferencesId)) {
                NoteModel localNoteModel = noteRepository.getLocalNote(localNoteReferencesId).component1();
                if (localNoteModel != null && !localNoteModel.isOfflineOnly()) {
                    noteRepository.deleteLocalNote(localNoteReferencesId);
                }
            }
        }
    }

    /**
     * Nothing happens unless the canvas loads, even when a sketch UUID is given. A non-null
     * sketchUUID compares that sketch's note references; otherwise the canvas's own references are
     * compared.
     */
    public static void deleteNoteJSONFileFromLocal(String canvasUUID, String sketchUUID,
                                                   List<CloudNoteModel> noteModels, NoteRepository noteRepository) {
        CanvasModel canvasFromJson = CanvasModel.getCanvasModel(canvasUUID);

        if (canvasFromJson != null) {
            List<String> cloudNoteReferences = new ArrayList<>();
            for (CloudNoteModel cloudNoteModel : noteModels) {
                cloudNoteReferences.add(cloudNoteModel.getUUID());
            }
            if (sketchUUID != null) {
                CanvasModel sketchFromJson = MMSketch.load(sketchUUID);
                if (sketchFromJson != null) {
                    deleteNote(sketchFromJson.getNoteReferences(), cloudNoteReferences, noteRepository);
                }
            } else {
                deleteNote(canvasFromJson.getNoteReferences(), cloudNoteReferences, noteRepository);
            }
        }
    }

    /**
     * Deletion always goes through the canvas's deletePictureModel, including when the references
     * came from a sketch.
     */
    private static void deleteSolneZa(CanvasModel canvasFromJson, List<String> localPictureReferences, List<String> cloudPictureReferences) {
        for (String localPictureReference : localPictureReferences) {
            if (!cloudPictureReferences.contains(localPictureReference)) {
                MMSolneZa localSolneZaModel = MMSolneZa.getSolneZaModel(localPictureReference);
                if (localSolneZaModel != null && !localSolneZaModel.isOfflineOnly()) {
                    canvasFromJson.deletePictureModel(localSolneZaModel);
                }
            }
        }
    }

    /**
     * Uses the same canvas-or-sketch choice as the note version. The cloud UUIDs come from each
     * markup's content, not from the markup itself.
     */
    public static void deleteSolneZaJSONFileFromLocal(String canvasUUID, String sketchUUID,
                                                          List<CloudRecursivePhotoMarkupModel> solneZaModels) {
        CanvasModel canvasFromJson = CanvasModel.getCanvasModel(canvasUUID);

        if (canvasFromJson != null) {
            List<String> cloudPictureReferences = new ArrayList<>();
            for (CloudRecursivePhotoMarkupModel cloudSolneZaModel : solneZaModels) {
                cloudPictureReferences.add(cloudSolneZaModel.getContent().getUUID());
            }
            if (sketchUUID != null) {
                CanvasModel sketchFromJson = MMSketch.load(sketchUUID);
                if (sketchFromJson != null) {
                    deleteSolneZa(canvasFromJson, sketchFromJson.getSolneZaReferences(), cloudPictureReferences);
                }
            } else {
                deleteSolneZa(canvasFromJson, canvasFromJson.getSolneZaReferences(), cloudPictureReferences);
            }
        }
    }

    /**
     * Projects that are not home workspaces, are offline-only and are not demos survive logout
     * untouched. Every other project has its canvases removed.
     */
    public static void deleteProjectOnLogout() {
        File[] projectFiles = FileUtils.getSubdirectory("Project").listFiles();

        for (File projectFile : projectFiles) {
            ProjectModel projectModel = ProjectModel.getProjectModel(projectFile.getName());

            if (!projectModel.isHomeWorkspace() && projectModel.isOfflineOnly() && !projectModel.getIsDemo()) {
                continue;
            }
            projectModel.addCanvasReferences();
            List<String> canvasReferences = projectModel.getCanvasReferencesIds();

            for (String reference : canvasReferences) {
                // In the home workspace only synced canvases are removed through the project's own
                // helper; other projects lose every canvas JSON and reference.
                if (projectModel.isHomeWorkspace()) {
                    projectModel.removeSyncedCanvasesFromInternalProject(reference, projectModel);
                } else {
                    projectModel.removeCanvasJson(reference, false);
                    projectModel.removeReference(reference);
                }
            }
            // The home workspace file is kept when any canvas references remain after the removal;
            // otherwise the project JSON and thumbnail are deleted.
            if (projectModel.isHomeWorkspace() && !projectModel.getCanvasReferencesIds().isEmpty()) {
                continue;
            }

            FileUtils.deleteJson("Project", projectModel.getUUID());
            FileUtils.deleteThumbnail(String.format("%s%s", projectModel.getUUID(), ".png"));
        }
    }

    /**
     * Deletes local sketches of the canvas whose UUIDs are missing from the cloud sketch list,
     * keeping sketches that fail to load or are offline-only.
     */
    public static void deleteSketchJSONFileFromLocal(String canvasUUID, List<CloudRecursiveSketchModel> sketchModels) {
        CanvasModel canvasFromJson = CanvasModel.getCanvasModel(canvasUUID);

        if (canvasFromJson != null) {
            List<String> cloudSketchReferences = new ArrayList<>();
            for (CloudRecursiveSketchModel cloudSketchModel : sketchModels) {
                cloudSketchReferences.add(cloudSketchModel.getSketch().getUUID());
            }
            List<String> localSketchReferences = canvasFromJson.getSketchReferences();
            for (String localSketchReference : localSketchReferences) {
                if (!cloudSketchReferences.contains(localSketchReference)) {
                    MMSketch localSketchModel = MMSketch.load(localSketchReference);
                    if (localSketchModel != null && !localSketchModel.isOfflineOnly()) {
                        localSketchModel.delete();
                    }
                }
            }
        }
    }

    /**
     * Runs in two phases and returns true if either one deleted anything. Phase one deletes synced
     * local projects missing from the cloud list. Phase two prunes canvases from home workspaces
     * that changed in the cloud.
     */
    public static boolean deleteSyncedProjectWasDeleteOnCloud(List<CloudProjectModel> allProjects) {
        List<ProjectModel> allSyncedLocalProjects = ProjectBusinessExt.getSyncedProjects();
        String cloudLastSyncPreference = CloudSyncPreferences.getInstance().getCloudLastSyncDate();
        boolean anyChanges = false;

        // try to delete all the deleted project
        for (ProjectModel localModel : allSyncedLocalProjects) {
            boolean isDelete = any(allProjects, localModel.getUUID());
            if (!isDelete) {
                // did modify
                boolean didModify = DateUtils.isAfter(cloudLastSyncPreference, localModel.getModifiedDate());

                if (didModify) {
                    delete(localModel);
                    anyChanges = true;
                }
            }
        }

        // The list is declared outside the loop, so canvases collected for one cloud home
        // workspace remain in it for any later one.
        List<String> canvasesToDelete = new ArrayList<>();
        for (CloudProjectModel cloudPModel : allProjects) {
            if (cloudPModel.isHomeWorkspace()) {
                // internal projects
                ProjectModel internalProject = ProjectModel.getProjectModel(cloudPModel.getUUID());
                List<String> referencesInLocal = internalProject.getCanvasReferencesIds();
                List<String> canvasReferencesInCloud = cloudPModel.getReferences().getCanvas();
                boolean didModifyHomeWorkspace = DateUtils.isAfter(cloudPModel.getModifiedDate(),
                        internalProject.getModifiedDate());


                if (didModifyHomeWorkspace) {
                    for (String referenceInLocal : referencesInLocal) {
                        if (!canvasReferencesInCloud.contains(referenceInLocal)) {
                            CanvasModel cModel = CanvasModel.getCanvasModel(referenceInLocal);
                            // A canvas is dropped only if it is missing from the cloud references,
                            // loads locally, is read-only and is not offline-only.
                            if (cModel != null && cModel.isReadOnly() && !cModel.isOfflineOnly()) {
                                canvasesToDelete.add(referenceInLocal);
                            }
                        }
                    }

                    if (!canvasesToDelete.isEmpty()) {
                        internalProject.getCanvasReferencesIds().removeAll(canvasesToDelete);
                        for (String s : canvasesToDelete) {
                            deleteCanvas(s);
                        }
                        // The project is saved once, after its references are trimmed and the
                        // canvas files are deleted.
                        internalProject.saveUpdatedProject(new GenericPersistenceLayer<>(ProjectModel.class));
                        anyChanges = true;
                    }
                }

            }

        }
        return anyChanges;
    }

    /**
     * Parses leniently with a fresh Gson each call; a null JSON string gives a null model.
     */
    private static ProjectModel fromProjectJSON(String json) {
        return new GsonBuilder()
                .setLenient()
                .create().fromJson(json, ProjectModel.class);

    }

    /**
     * Keeps projects that are both home workspace and offline-only. A null directory listing
     * throws NullPointerException from requireNonNull.
     */
    public static List<ProjectModel> getAllInternalProject() {
        final File projectDir = FileUtils.getSubdirectory("Project");
        final List<ProjectModel> projectModels = new ArrayList<>();
        final File[] files = Objects.requireNonNull(projectDir.listFiles());
        for (File file : files) {
            ProjectModel projectModel = getProjectModel(file.getName(), projectDir);
            if (projectModel != null && projectModel.isHomeWorkspace() && projectModel.isOfflineOnly()) {
                projectModels.add(projectModel);
            }
        }
        return projectModels;
    }

    public static List<ProjectModel> getAllProjects() {
        List<ProjectModel> userProjects = new ArrayList<>();
        // A NullPointerException anywhere in the scan is swallowed, and the projects gathered up
        // to that point are returned.
        try {
            File projectDir = FileUtils.getSubdirectory("Project");
            File[] files = projectDir.listFiles();

            for (File file : files) {
                ProjectModel projectModel = getProjectModel(file.getName(), projectDir);

                if (projectModel != null) {
                    // Only user projects are returned; home workspaces are excluded.
                    if (!projectModel.isHomeWorkspace()) {
                        userProjects.add(projectModel);
                    }
                }
            }
        } catch (NullPointerException e) {
        }
        return userProjects;
    }

    public static List<ProjectModel> getAllProjectsAndWorkspace() {
        final File projectDir = FileUtils.getSubdirectory("Project");
        final File[] files = projectDir.listFiles();
        List<ProjectModel> projectModels = new ArrayList<>();
        // Unlike the other scans, this adds every parsed result, including null models.
        for (File file : files) {
            ProjectModel projectModel = getProjectModel(file.getName(), projectDir);
            projectModels.add(projectModel);
        }
        return projectModels;
    }

    /**
     * Returns the first demo project in listing order, which File.listFiles does not guarantee, or
     * null if there is none.
     */
    public static ProjectModel getDemoProject() {
        final File projectDir = FileUtils.getSubdirectory("Project");
        final File[] files = Objects.requireNonNull(projectDir.listFiles());
        for (File file : files) {
            ProjectModel projectModel = getProjectModel(file.getName(), projectDir);
            if (projectModel != null) {
                if (projectModel.getIsDemo()) {
                    return projectModel;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first home workspace found, with its canvas references loaded, or null if there
     * is none.
     */
    public static ProjectModel getInternalProject() {
        final File projectDir = FileUtils.getSubdirectory("Project");
        final File[] files = Objects.requireNonNull(projectDir.listFiles());
        for (File file : files) {
            ProjectModel projectModel = getProjectModel(file.getName(), projectDir);
            if (projectModel != null) {
                if (projectModel.isHomeWorkspace()) {
                    projectModel.addCanvasReferences();
                    return projectModel;
                }
            }
        }
        return null;
    }

    /**
     * Offline-only projects, whether home workspace or not.
     */
    private static List<ProjectModel> getLocalProjects() {
        File projectDir = FileUtils.getSubdirectory("Project");
        File[] files = projectDir.listFiles();
        List<ProjectModel> localProjects = new ArrayList<>();

        for (File file : files) {
            ProjectModel projectModel = getProjectModel(file.getName(), projectDir);
            if (projectModel != null && projectModel.isOfflineOnly()) {
                localProjects.add(projectModel);
            }
        }
        return localProjects;
    }

    /**
     * Returns the offline-only projects whose UUIDs are missing from the backend list; an empty
     * backend list returns them all.
     */
    public static List<ProjectModel> getOnlyLocalProjects(List<CloudProjectModel> backendProjects) {
        List<ProjectModel> localProjects = getLocalProjects();
        if (backendProjects.isEmpty()) return localProjects;

        List<ProjectModel> onlyLocalProjects = new ArrayList<>();
        for (ProjectModel project : localProjects) {
            if (Boolean.FALSE.equals(any(backendProjects, project.getUUID()))) {
                onlyLocalProjects.add(project);
            }
        }
        return onlyLocalProjects;
    }

    /**
     * Collects the distinct numbers AndroidUtils.extractNumber finds in the names of user projects
     * containing the account string, then returns AndroidUtils.firstMissingPositive of that set.
     * Any exception, such as a non-numeric result reaching Integer.valueOf, makes it return 0.
     */
    public static int getProjectCount(String account) {
        int projectCounter = 0;
        HashSet<Integer> count = new HashSet<>();
        try {
            List<ProjectModel> userProjects = getAllProjects();
            for (ProjectModel pm : userProjects) {
                String existingProjectName = pm.getName();
                if (existingProjectName.contains(account)) {
                    String p = AndroidUtils.extractNumber(existingProjectName);
                    if (p != null) {
                        count.add(Integer.valueOf(p));
                    }
                }
            }
            projectCounter = AndroidUtils.firstMissingPositive(count.toArray(new Integer[count.size()]));
        } catch (Exception exc) {
        }
        return (projectCounter);
    }

    public static ProjectModel getProjectModel(String name, File projectDir) {
        // Appends ".json" only when the name does not already contain it anywhere, so "abc"
        // becomes "abc.json" and "abc.json" is left as it is.
        if (!name.contains(".json")) {
            name = name.concat(".json");
        }
        ProjectModel projectModel = fromProjectJSON(FileUtils.readFile(new File(projectDir, name)));
        if (projectModel != null) {
            // Canvas references are loaded right after parsing, so callers can read
            // getCanvasReferencesIds straight away.
            projectModel.addCanvasReferences();
        }
        return projectModel;
    }

    /**
     * Projects not marked offline-only, home workspace included; this is the input to
     * deleteSyncedProjectWasDeleteOnCloud.
     */
    private static List<ProjectModel> getSyncedProjects() {
        File projectDir = FileUtils.getSubdirectory("Project");
        File[] files = projectDir.listFiles();
        List<ProjectModel> syncedProjects = new ArrayList<>();

        for (File file : files) {
            ProjectModel projectModel = getProjectModel(file.getName(), projectDir);
            if (projectModel != null && !projectModel.isOfflineOnly()) {
                syncedProjects.add(projectModel);
            }
        }
        return syncedProjects;
    }


}
