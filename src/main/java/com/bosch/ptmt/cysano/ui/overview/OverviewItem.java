/*
 * Base for persisted items listed in the overview. Static helpers look items up through a Provider
 * and delete, duplicate or load them. The instance methods cascade deletion from a canvas JSON to
 * its photo markups with their shapes, sketches, notes and thumbnail files. Saving, deleting and
 * duplicating depend on getPersistence and getProvider, which throw IllegalStateException unless a
 * subclass overrides them.
 */
package com.bosch.ptmt.cysano.ui.overview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Identifiable;
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt;
import com.bosch.ptmt.cysano.data.persistence.Persistence;
import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import app.util.ImageUtils;
import app.util.UndoManager;
import app.util.FileUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.ColorUtils;

public abstract class OverviewItem extends MMBaseItem implements java.io.Serializable {
    /**
     * Nullable; it is written only through setUndoManager and read through getUndoManager.
     */
    @Exclude
    @Nullable
    protected UndoManager undoManager;


    public OverviewItem() {
        super(null);
    }

    public OverviewItem(final OverviewItem other) {
        super(other);
    }

    /**
     * Returns false when the provider has no item for uuid; otherwise the result comes from the
     * item's own delete, which goes through its subclass persistence.
     */
    public static boolean delete(final String uuid, final Provider<? extends OverviewItem> provider) {
        final OverviewItem item = provider.provide(uuid);

        return item != null && item.delete();
    }

    /**
     * There are three paths. With a project id and createNewProject, the project JSON, its
     * thumbnail and every referenced canvas are removed, and the result is true only if the
     * project had at least one canvas reference. With a project id but no createNewProject, only
     * canvasUuID is dropped from that project. With a null project id, canvasUuID is dropped from
     * the internal project. The method returns false when the named project is not found.
     */
    public static boolean deleteProjectAndCanvas(String projectUuID, String canvasUuID, boolean createNewProject, boolean internalCopyExists) {
        if (projectUuID != null) {
            final ProjectModel project = ProjectModel.getProjectModel(projectUuID);
            if (project != null) {
                boolean success = false;
                project.addCanvasReferences();
                if (createNewProject) {
                    FileUtils.deleteJson("Project", projectUuID);
                    FileUtils.deleteThumbnail(projectUuID + ".png");

                    if (!project.getCanvasReferencesIds().isEmpty()) {
                        for (String imageUuid : project.getCanvasReferencesIds()) {
                            project.removeReference(imageUuid);
                            project.removeCanvasJson(imageUuid, internalCopyExists);
                        }
                        success = true;
                    }

                } else {
                    if (project.getCanvasReferencesIds() != null) {
                        // The id is removed before the project is persisted, so the saved project
                        // no longer lists the canvas whose JSON is deleted next.
                        project.getCanvasReferencesIds().remove(canvasUuID);
                    }
                    project.updateProjectWithNewCanvas(project, new GenericPersistenceLayer<>(ProjectModel.class));
                    success = project.removeCanvasJson(canvasUuID, internalCopyExists);
                }
                return success;

            }
        } else {
            final ProjectModel project = ProjectBusinessExt.getInternalProject();
            boolean success = false;
            if (project != null) {
                project.addCanvasReferences();
                // The same order holds here: drop the reference, persist the project, then delete
                // the canvas and its attachments.
                project.getCanvasReferencesIds().remove(canvasUuID);
                project.updateProjectWithNewCanvas(project, new GenericPersistenceLayer<>(ProjectModel.class));
                success = project.removeCanvasJson(canvasUuID, internalCopyExists);
            }
            return success;
        }
        return false;
    }

    /**
     * Returns null when the provider knows no item with this uuid; otherwise it delegates to the
     * instance duplicate and casts the result back to T without a check.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends OverviewItem> T duplicate(@NonNull final String uuid, @NonNull final Provider<T> provider) {
        final T item = provider.provide(uuid);

        if (item != null) {
            return (T) item.duplicate();
        }

        return null;
    }

    /**
     * Decodes the parent thumbnail from the ThumbImages directory and saves a JPEG copy named
     * after newUuid, returning the new path. If decoding yields null (for example, the file is
     * missing), parentImgUrl is returned unchanged, so the copy keeps pointing at the parent's
     * image.
     */
    public static String getDuplicatedImageUrlPath(String parentImgUrl, String newUuid) {
        Bitmap orginalBitmap;
        File orginalImgFile;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        File dirs = FileUtils.getSubdirectory("ThumbImages");
        orginalImgFile = new File(dirs, parentImgUrl);

        orginalBitmap = BitmapFactory.decodeFile(orginalImgFile.getAbsolutePath(), options);
        if (orginalBitmap != null) {
            parentImgUrl = ImageUtils.saveThumbnailJpeg(newUuid, orginalBitmap);
        }

        return parentImgUrl;
    }

    /**
     * Delegates directly to the provider; the result is null when no item matches uuid.
     */
    @Nullable
    public static <T extends Identifiable & DataItem> T load(@NonNull final String uuid, @NonNull final Provider<T> provider) {
        return provider.provide(uuid);
    }


    /**
     * Reloads this item by uuid through the provider instead of copying the instance, so unsaved
     * in-memory changes are not carried over. The reloaded copy gets a fresh UUID and date before
     * it is saved. The result is null if the provider finds nothing.
     */
    @CallSuper
    @Nullable
    public OverviewItem duplicate() {
        final OverviewItem duplicate = getProvider().provide(uuid);

        if (duplicate != null) {
            duplicate.setUUID(ColorUtils.generateUuid());
            // save stamps the modified date again, so the stored value comes from that later call.
            duplicate.setModifiedDate(DateUtils.getCurrentDateTime());

            duplicate.save();
        }

        return duplicate;
    }

    /**
     * The reference lists and image name are read from the model before the canvas JSON is
     * deleted. Dependents are removed only when that deletion succeeded and internalCopyExists is
     * false; otherwise the photos, sketches, notes and thumbnail are kept. The return value
     * reflects only the canvas JSON deletion.
     */
    public boolean deleteCanvas(CanvasModel canvasModel, boolean internalCopyExists) {
        boolean success = false;
        String uuid = canvasModel.getUUID();
        List<String> photoMarkups = canvasModel.getSolneZaReferences();
        List<String> sketchList = canvasModel.getSketchReferences();
        List<String> noteReferencesIds = canvasModel.getNoteReferences();
        String imageUrl = canvasModel.getImageFilename();
        success = FileUtils.deleteJson("Canvas", uuid);

        if (success && !internalCopyExists) {

            if (photoMarkups != null) {
                for (String solneZaId : photoMarkups) {
                    removeSolneZaJson(solneZaId);
                }
            }
            if (sketchList != null) {
                for (String localELementId : sketchList) {
                    MMSketch.delete(localELementId);
                }
            }
            if (noteReferencesIds != null) {
                for (String noteRefId : noteReferencesIds) {
                    FileUtils.deleteJson("Note", noteRefId);
                    FileUtils.deleteNote(noteRefId);
                }
            }
            // The image name only decides whether a thumbnail exists; the file deleted is named
            // after the canvas UUID plus ".png".
            if (imageUrl != null && !imageUrl.equals("")) {
                FileUtils.deleteThumbnail(canvasModel.getUUID() + ".png");
            }
        }
        return success;

    }

    /**
     * Deletes the JSON of every line, rectangle, angle and text shape, then the SolneZa JSON and
     * its thumbnail. Shape deletion failures are ignored; the result is true only if both of the
     * last two deletions succeed. The image filename must be non-null, because the File
     * constructor throws on null.
     */
    public boolean deletePhoto(MMSolneZa solneZa) {
        List<String> shapeLineIds = solneZa.getAllLineIds();
        List<String> shapeRectangleIds = solneZa.getAllRectangleIds();
        List<String> shapeAngleIds = solneZa.getAllAngleIds();
        List<String> shapeTextIds = solneZa.getAllTextIds();
        String imageUrl = solneZa.getImageFilename();
        File imgFile = new File(imageUrl);
        String imgFileName = imgFile.getName();

        if (shapeLineIds.size() > 0) {
            for (String uuid : shapeLineIds) {
                FileUtils.deleteJson("ShapeLine", uuid);
            }
        }
        if (shapeRectangleIds.size() > 0) {
            for (String uuid : shapeRectangleIds) {
                FileUtils.deleteJson("ShapeRectangle", uuid);
            }
        }
        if (shapeAngleIds.size() > 0) {
            for (String uuid : shapeAngleIds) {
                FileUtils.deleteJson("ShapeAngle", uuid);
            }
        }
        if (shapeTextIds.size() > 0) {
            for (String uuid : shapeTextIds) {
                FileUtils.deleteJson("ShapeText", uuid);
            }
        }
        boolean success = FileUtils.deleteJson("SolneZa", solneZa.getUUID());
        boolean isImgFileRemoved = FileUtils.deleteThumbnail(imgFileName);
        return success && isImgFileRemoved;
    }

    /**
     * addShapeObjects runs on the loaded model before deletePhoto reads its shape id lists.
     * Nothing happens when no model exists for the id.
     */
    public void removeSolneZaJson(String solneZaId) {
        MMSolneZa solneZaModel = MMSolneZa.getSolneZaModel(solneZaId);
        if (solneZaModel != null) {
            solneZaModel.addShapeObjects(solneZaModel);
            deletePhoto(solneZaModel);
        }
    }

    /**
     * Reads Canvas/<uuid>.json and parses it with Gson. It returns false when parsing yields null,
     * which Gson does for null or empty input. addAttachableElements runs before deleteCanvas,
     * which reads the model's reference lists.
     */
    public boolean removeCanvasJson(String uuid, boolean internalCopyExists) {
        Gson gSon = new Gson();
        File dir = FileUtils.getSubdirectory("Canvas");
        File jsonFile = new File(dir + "/" + uuid + ".json");
        String jsonStr = FileUtils.readFile(jsonFile);
        CanvasModel loadedCanvas = gSon.fromJson(jsonStr, CanvasModel.class);
        if (loadedCanvas != null) {
            loadedCanvas.addAttachableElements();
            return deleteCanvas(loadedCanvas, internalCopyExists);
        }
        return false;
    }

    /**
     * Works like removeCanvasJson, but offline-only canvases are left untouched and yield false.
     * Other canvases lose their reference in internalProject, which must be non-null, and are
     * deleted with all dependents, since internalCopyExists is forced to false.
     */
    public boolean removeSyncedCanvasesFromInternalProject(String uuid, ProjectModel internalProject) {
        Gson gSon = new Gson();
        File dir = FileUtils.getSubdirectory("Canvas");
        File jsonFile = new File(dir + "/" + uuid + ".json");
        String jsonStr = FileUtils.readFile(jsonFile);
        boolean success = false;
        CanvasModel loadedCanvas = gSon.fromJson(jsonStr, CanvasModel.class);
        if (loadedCanvas != null) {
            if (!loadedCanvas.isOfflineOnly()) {
                internalProject.removeReference(uuid);
                loadedCanvas.addAttachableElements();
                success = deleteCanvas(loadedCanvas, false);
            }
        }
        return success;
    }

    /**
     * Subclasses that support delete or save must override this; the default always throws.
     */
    public Persistence<? extends OverviewItem> getPersistence() {
        throw new IllegalStateException(this.getClass().getSimpleName() + " does not support getPersistence() yet!");
    }

    /**
     * duplicate calls this, so a subclass without an override throws there.
     */
    public Provider<? extends OverviewItem> getProvider() {
        throw new IllegalStateException(this.getClass().getSimpleName() + " does not support getProvider() yet!");
    }

    @Nullable
    public final UndoManager getUndoManager() {
        return undoManager;
    }

    @CallSuper
    public boolean delete() {
        // Deletes by this item's uuid, not by instance, through the subclass persistence.
        return getPersistence().delete(uuid);
    }

    @CallSuper
    public boolean save() {
        setModifiedDate(DateUtils.getCurrentDateTime());

        // The raw cast is needed because a Persistence<? extends OverviewItem> cannot accept this
        // as an argument. The modified date is set just before the write.
        return ((Persistence) getPersistence()).saveAndFailSilently(this);
    }

    /**
     * Overrides must call super, or the field read by getUndoManager is never set.
     */
    @CallSuper
    public void setUndoManager(@Nullable UndoManager undoManager) {
        this.undoManager = undoManager;
    }
}
