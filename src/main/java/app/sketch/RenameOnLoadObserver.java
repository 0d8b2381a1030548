/*
 * Load callback that renames the fragment's selected photo once a load on the photo persistence
 * finishes, updating the header title, and logs the error on failure; both paths unregister the
 * observer.
 */
package app.sketch;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;

import app.measure.MeasureUtils;

public final class RenameOnLoadObserver implements LoadDataObserver {
    public final SketchFragment canvas;
    public final String newName;

    public RenameOnLoadObserver(SketchFragment canvasFragment, String newName) {
        this.canvas = canvasFragment;
        this.newName = newName;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        var canvasFragment = this.canvas;
        // The loaded item is not used; the new name goes to selectedPhoto and the header reads it
        // back from there.
        canvasFragment.selectedPhoto.setName(this.newName);
        canvasFragment.binding.header.titleBar.nameText.setText(canvasFragment.selectedPhoto.getName());
        canvasFragment.solneZaPersistence.removeLoadDataObserver(this);
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        var canvasFragment = this.canvas;
        canvasFragment.solneZaPersistence.removeLoadDataObserver(this);
        Context context = canvasFragment.getContext();
        MeasureUtils.logImportError(th, context, "z");
    }
}
