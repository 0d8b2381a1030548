/*
 * One-shot save observer for renaming a project. On a successful save, it gives the rename
 * dialog's listener the project, its new name and the dialog's persistable type, then unregisters
 * itself.
 */
package app.ui;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.model.project.ProjectModel;

import listeners.MMItemHandler;

public final class ProjectSaveObserver extends SaveDataObserverAdapter {
    public final RenameDialogFragment owner;
    public final ProjectModel project;
    public final String projectName;
    public final GenericPersistenceLayer layer;

    public ProjectSaveObserver(RenameDialogFragment owner, ProjectModel project, String projectName, GenericPersistenceLayer layer) {
        this.owner = owner;
        this.project = project;
        this.projectName = projectName;
        this.layer = layer;
    }

    @Override
    public final void onSaveSuccess(String id) {
        RenameDialogFragment owner = this.owner;
        MMItemHandler handler = owner.listener;
        int persistableType = owner.getPersistableType();
        handler.onItemRenamed(project, projectName, persistableType);
        // Unregisters from the layer passed in at construction, whatever layer the dialog holds
        // now.
        layer.removeSaveDataObserver(this);
    }
}
