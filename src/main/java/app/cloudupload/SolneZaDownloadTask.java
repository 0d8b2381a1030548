/*
 * Runs as the doFinally action of the transfer chain, so it fires after success, error or disposal
 * alike, and uses the shared ResultMessage's shown flag to act only after success. It then reloads
 * the stored picture model through a fresh persistence layer, when one exists for the id, and
 * reports true.
 */
package app.cloudupload;

import app.store.ResultMessage;

import canvas.sync.ResultCallback;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

import java.io.File;

public final class SolneZaDownloadTask implements io.reactivex.functions.Action {
    public final SolneZaDownloader downloader;
    public final ResultMessage status;
    public final File file;
    public final String pictureId;
    public final ResultCallback callback;

    public SolneZaDownloadTask(SolneZaDownloader downloader, ResultMessage resultMessage, File file, String pictureId, ResultCallback resultCallback) {
        this.downloader = downloader;
        this.status = resultMessage;
        this.file = file;
        this.pictureId = pictureId;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        SolneZaDownloader downloader = this.downloader;
        if (status.shown) {
            file.length();
            String pictureId = this.pictureId;
            if (MMSolneZa.getSolneZaModel(pictureId) != null) {
                GenericPersistenceLayer mmPictureLoadDataPersistenceLayer = new GenericPersistenceLayer(MMSolneZa.class);
                // The observer is registered on the same layer that is passed to getPictureByID,
                // and it removes itself after its one result.
                mmPictureLoadDataPersistenceLayer.addLoadDataObserver(new SolneZaLoadObserver(downloader.repository, mmPictureLoadDataPersistenceLayer));
                MMSolneZa.getPictureByID(pictureId, mmPictureLoadDataPersistenceLayer);
            }
            callback.onResult(true);
        }
    }
}
